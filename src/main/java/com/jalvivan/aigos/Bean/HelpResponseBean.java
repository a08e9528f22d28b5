/*
 * Represents a server reply that adds nothing to BaseBean's code, msg and result.
 */
package com.jalvivan.aigos.Bean;

public class HelpResponseBean extends BaseBean {
}
