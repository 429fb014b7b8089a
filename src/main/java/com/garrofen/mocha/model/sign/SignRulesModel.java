/*
 * Holds the sign-in rules as text lines; getRules returns that list itself.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;
import java.util.List;

public class SignRulesModel  implements Serializable{
	
    private static final long serialVersionUID = -261563026551922101L;
    public List<String> rules;

    public List<String> getRules() {
        return rules;
    }
}
