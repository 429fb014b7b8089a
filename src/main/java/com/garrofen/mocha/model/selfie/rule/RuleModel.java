/*
 * Carries a rule record: an id, a status code and the address of the picture that shows the rule.
 * All three are stored and returned unchanged, with no validation.
 */
package com.garrofen.mocha.model.selfie.rule;

import java.io.Serializable;

public class RuleModel implements Serializable {

  private static final long serialVersionUID = 7479324414145990323L;

  private int id;
  
  private String rulePicURL;
  
  /**
   * A plain int with no named values here; it defaults to 0 when not set.
   */
  private int status;

  public int getId() {
    return id;
  }

  public String getRulePicURL() {
    return rulePicURL;
  }

  public int getStatus() {
    return status;
  }
  
  public void setId(int id) {
    this.id = id;
  }
  
  public void setRulePicURL(String rulePicURL) {
    this.rulePicURL = rulePicURL;
  }

  public void setStatus(int status) {
    this.status = status;
  }
  
}
