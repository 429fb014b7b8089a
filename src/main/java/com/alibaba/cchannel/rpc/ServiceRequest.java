/*
 * Builds one service call and encodes it into the binary payload sent by the transport clients. A
 * request names its target either by a Resource metadata object or by domain, resource and
 * version, where resource may instead be a full http or https URL. It carries headers and exactly
 * one parameter form: named parameters, a JSON string or custom bytes, and the setters enforce
 * that only one is used. toBytes writes a flag byte and the target, a second flag byte, the
 * encoded headers and then a body shaped by the target kind, and it can encrypt the result.
 * DefaultRPCServiceClient fills in the sid before sending.
 */
package com.alibaba.cchannel.rpc;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.registry.metainfo.ResourceDomain;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cpush.codec.support.MapCodec;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ServiceRequest {

	public static final String UTF_8 = "UTF-8";

	private String sid;

	/**
	 * Domain defaults to the first predefined ResourceDomain's name and version defaults to 1.0.0,
	 * so a caller that sets only resource targets those.
	 */
	private String domain = ResourceDomain.TAOBAO.getName();

	private String resource;

	private String version = "1.0.0";

	private Map<String, Object> headers = new HashMap<String, Object>();

	/**
	 * Created only by the first addParameter call, so null means no named parameters were given;
	 * once it is non-null, the JSON and custom forms are blocked.
	 */
	private Map<String, Object> parameters;

	private String jsonParamter;
	
	private byte[] customParameter;

	private int timeout = CloudChannelConstants.get_DATA_RESPONSE_TIMEOUT();

	private Resource resourceMeta;

	/**
	 * Every typed addParameters overload ends here; a repeated name replaces the earlier value,
	 * and a null value is stored but skipped when a URL-encoded body is built.
	 */
	private ServiceRequest addParameter(String name, Object value) {
		if(customParameter != null || jsonParamter != null){
			throw new IllegalArgumentException("method can't perform after 'setCustomParameter() or setJsonParamter'.");
		}
		if (this.parameters == null) {
			this.parameters = new HashMap<String, Object>();
		}

		this.parameters.put(name, value);
		return this;
	}

	/**
	 * Throws a NullPointerException on a null url, so resource must be set whenever resourceMeta
	 * is null and toBytes is called.
	 */
	private static boolean isHttpUrl(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	/**
	 * Reachable only from the package and subclasses; DefaultRPCServiceClient.initSid fills it
	 * before each send.
	 */
	protected final ServiceRequest setSid(String sid) {
		this.sid = sid;
		return this;
	}
	
	public ServiceRequest addBooleanHeader(String name, boolean value) {
		this.headers.put(name, value);
		return this;
	}	

	public ServiceRequest addIntHeader(String name, int value) {
		this.headers.put(name, value);
		return this;
	}

	public ServiceRequest addParameters(String name, Boolean parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addParameters(String name, Double parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addParameters(String name, Float parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addParameters(String name, Integer parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addParameters(String name, Long parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addParameters(String name, String parameter) {
		return addParameter(name, parameter);
	}

	public ServiceRequest addStringHeader(String name, String value) {
		this.headers.put(name, value);
		return this;
	}

	public String getDomain() {
		return this.domain;
	}

	public String getJsonParamter() {
		return this.jsonParamter;
	}

	public String getResource() {
		return this.resource;
	}

	public Resource getResourceMeta() {
		return this.resourceMeta;
	}

	public String getSid() {
		return this.sid;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public String getVersion() {
		return this.version;
	}
	
	public ServiceRequest setCustomParameter(byte[] parameter) {
		if(parameter == null){
			throw new IllegalArgumentException("parameter is null!");
		}
		if(this.parameters != null || this.jsonParamter != null){
			throw new IllegalArgumentException("method can't perform after 'setCustomParameters() or setJsonParamter'.");
		}
		this.customParameter = parameter;
		return this;
	}

	public ServiceRequest setDomain(String domain) {
		this.domain = domain;
		return this;
	}

	/**
	 * Passing null leaves the JSON form unset, so the other parameter forms stay allowed
	 * afterwards.
	 */
	public ServiceRequest setJsonParamter(String jsonParamter) {
		if(this.parameters != null || this.customParameter != null){
			throw new IllegalArgumentException("method can't perform after setCustomParameters() or addParameters()");
		}
		this.jsonParamter = jsonParamter;
		return this;
	}

	public ServiceRequest setResource(String resource) {
		this.resource = resource;
		return this;
	}

	public void setResourceMeta(Resource resourceMeta) {
		this.resourceMeta = resourceMeta;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public ServiceRequest setVersion(String version) {
		this.version = version;
		return this;
	}

	/**
	 * For resource echo, domain demo and version 1.0.0 with no metadata, the first byte is
	 * WITHOUT_META (2), followed by the encoded string demo;echo;1.0.0. With metadata, the first
	 * byte is WITH_META (0), followed by the resource id as a var-long.
	 */
	public byte[] toBytes(boolean encrypt)throws Exception {
		PacketBuffer buffer = PacketBuffer.allocate(1024);
		byte b = 0;
		if(this.resourceMeta == null){
			boolean isHttpUrl = isHttpUrl(this.resource);
			if(isHttpUrl){
				b |= RPCServiceClient.PURE_HTTP;
			}else{
				b |= RPCServiceClient.WITHOUT_META;
			}
			buffer.writeByte(b);
			buffer.writeBytes(StringVarLongCodec.encodeString(
					isHttpUrl ? this.resource : String.format("%s;%s;%s",this.domain, this.resource, this.version)));
		}else{
			buffer.writeByte(RPCServiceClient.WITH_META);
			buffer.writeBytes(StringVarLongCodec.encodeVarLong(this.resourceMeta
					.getResourceId().intValue()));
		}
		
		// Reset so that the second flag byte holds only CUSTOM (2) or the default JSON (0).
		b=0;
		if(this.customParameter != null){
			b |= RPCServiceClient.CUSTOM;
		}
		buffer.writeByte(b);
		buffer.writeBytes(MapCodec.encodeMap(this.headers));
		
		// Custom bytes always win and are written raw. With metadata, the JSON string takes
		// precedence over named parameters, and if neither is set nothing follows the headers.
		if(customParameter != null){
			buffer.writeBytes(this.customParameter);
		}else if(this.resourceMeta != null){
			if(this.jsonParamter != null){
				buffer.writeBytes(this.jsonParamter.getBytes(UTF_8));
			}else if(this.parameters != null){
				JSONObject json = new JSONObject(this.parameters);
				buffer.writeBytes(json.toString().getBytes(UTF_8));
			}
		}else{
			if(isHttpUrl(this.resource)){
				// For a URL target the body is a form string: parameters {q=a b} give q=a+b&, with
				// a trailing ampersand and entries in HashMap order. JSON keys are used only when
				// no named parameters were added.
				StringBuilder paramBuilder = new StringBuilder();
				if(this.parameters != null && !this.parameters.isEmpty()){
					for(Map.Entry<String , Object> entry : parameters.entrySet()){
						String paramName = entry.getKey();
						Object paramValue = entry.getValue();
						if(paramValue != null){
							paramBuilder.append(URLEncoder.encode(paramName, UTF_8)).append("=");
							paramBuilder.append(URLEncoder.encode(paramValue.toString(), UTF_8)).append("&");	
						}
					}
				}else if(this.jsonParamter != null){
					JSONObject json = new JSONObject(this.jsonParamter);
					Iterator<String> names = json.keys();
					while(names.hasNext()){
						String paramName = names.next();
						Object paramValue = json.get(paramName);
						if(paramValue != null){
							paramBuilder.append(URLEncoder.encode(paramName, UTF_8)).append("=");
							paramBuilder.append(URLEncoder.encode(paramValue.toString(), UTF_8)).append("&");	
						}
					}
				}
				buffer.writeBytes(paramBuilder.toString().getBytes(UTF_8));
			}else{
				// A non-URL target without metadata sends the parameters as a JSON object,
				// otherwise the JSON string unchanged, otherwise an empty body.
				if(this.parameters != null && !this.parameters.isEmpty()){
					buffer.writeBytes((new JSONObject(this.parameters))
							.toString().getBytes(UTF_8));
				}else if(this.jsonParamter != null){
					buffer.writeBytes(this.jsonParamter.getBytes(UTF_8));
				}
			}
		}
		
		final byte[] payload = buffer.toByteArray();
		// The whole payload, flag bytes included, is encrypted with whatever SecurityBoxHolder
		// currently holds.
		if (encrypt) {
			return SecurityBoxHolder.getSecurityBox().encryptPayload(payload);
		} else {
			return payload;
		}
	}

	@Override
	public String toString() {
		return "[domain:" + this.domain + ",resource:" + this.resource + ",version:" + this.version
				+ ",headers:" + this.headers + ",parameters:" + this.parameters + ",jsonParamter:" + this.jsonParamter
				+ ",timeout:" + this.timeout + ",resourceMeta:" + this.resourceMeta + "]";
	}
}
