/*
 * Lists the four input modes, NUMBER, TEXT, TEXTVISIBLE and TEXTWEB, that
 * PasswordView.setPasswordType accepts.
 */
package com.bellalor.jiaoyijie.transaction.view;

public enum PasswordType {
	NUMBER,		
	TEXT,		
	TEXTVISIBLE,	
	TEXTWEB	
}
