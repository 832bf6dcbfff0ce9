/*
 * Pairs a numeric error code with a message; protected setters let package code change both later,
 * and toString returns only the message, null if none was given.
 */
package com.obnovex.adsdk;

public final class ErrorCode
{
	int errorCode;
	
	String errorString;
	
	protected ErrorCode(int ErrorCode, String ErrorString)
	{
		errorCode = ErrorCode;
		errorString = ErrorString;
	}
	
	public final int getErrorCode()
	{
		return errorCode;
	}
	
	public final String getErrorString()
	{
		return errorString;
	}
	
	protected final void setErrorCode(int ErrorCode)
	{
		errorCode = ErrorCode;
	}
	
	protected final void setErrorString(String ErrorString)
	{
		errorString = ErrorString;
	}
	
	public final String toString()
	{
		return errorString;
	}
}
