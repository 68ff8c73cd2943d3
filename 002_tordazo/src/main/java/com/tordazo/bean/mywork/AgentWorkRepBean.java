/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.tordazo.bean.mywork;

public class AgentWorkRepBean {
}
