/*
 * Describes a resource reached over HTTP: a Resource whose type the constructor fixes to HTTP,
 * plus the method, target and URL used to reach it.
 */
package com.alibaba.cchannel.registry.metainfo;

public class HttpResource extends Resource {

	private static final long serialVersionUID = 3776246829839971935L;

	/**
	 * GET unless setHttpMethod replaces it; the setters accept null without any check.
	 */
	private HttpMethod httpMethod = HttpMethod.GET;

	private HttpTarget httpTarget = HttpTarget.tae;

	/**
	 * Null until setUrl is called, and toString then prints it as null.
	 */
	private String url;

	public HttpResource() {
		super.setResourceType(ResourceType.HTTP);
	}

	public HttpMethod getHttpMethod() {
		return this.httpMethod;
	}

	public HttpTarget getHttpTarget() {
		return this.httpTarget;
	}

	public String getUrl() {
		return this.url;
	}

	public void setHttpMethod(HttpMethod method) {
		this.httpMethod = method;
	}

	public void setHttpTarget(HttpTarget target) {
		this.httpTarget = target;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "HttpResource [url=" + this.url + ", httpMethod=" + this.httpMethod + ", httpTarget="
				+ this.httpTarget + "]";
	}

}
