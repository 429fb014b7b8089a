/*
 * Stand-in for the Meiqia SDK service agent under its scrambled name (com.meiqia.meiqiasdk.a.a),
 * the agent a conversation is assigned to.
 */
package com.meiqia.meiqiasdk.a;

public class a {
}
