/*
 * Checked exception for HTTP client failures, carrying an optional message and cause.
 */
package com.almeren.client.util.http;

public class ClientException extends Exception
{

	public ClientException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public ClientException(String message)
	{
		super(message);
	}

    public ClientException()
    {
        super();
    }
}
