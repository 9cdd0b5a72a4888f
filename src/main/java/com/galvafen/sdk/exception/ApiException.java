/*
 * An API error carrying a numeric code, an optional override message and a raw result string.
 * getMessage prefers the override set through setMessage and otherwise falls back to the message
 * given to the constructor.
 */
package com.galvafen.sdk.exception;

import android.text.TextUtils;

public class ApiException extends BaseApiException
{
  private static final long serialVersionUID = 1L;
  /**
   * Stays 0 when a constructor without a code is used.
   */
  private int code;
  /**
   * Kept apart from the superclass message; it takes precedence only through getMessage and
   * toString.
   */
  private String message;
  private String result;
  
  public ApiException() {}
  
  public ApiException(int code)
  {
    this.code = code;
  }
  
  public ApiException(int code, String detailMessage)
  {
    super(detailMessage);
    this.code = code;
  }
  
  public ApiException(int code, String message, Throwable throwable)
  {
    super(message, throwable);
    this.code = code;
  }
  
  public ApiException(int code, Throwable throwable)
  {
    super(throwable);
    this.code = code;
  }
  
  public ApiException(String detailMessage)
  {
    super(detailMessage);
  }
  
  public ApiException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public ApiException(Throwable throwable)
  {
    super(throwable);
  }
  
   public int getCode()
  {
    return code;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getResult()
  {
    return result;
  }

  public void setResult(String result)
  {
    this.result = result;
  }
  
  @Override
  public String getMessage()
  {
    // An empty override counts as unset, so setMessage("") brings back the constructor message.
    return !TextUtils.isEmpty(message) ? message : super.getMessage();
  }
  
  @Override
  public String toString()
  {
    // A result that was never set prints as null.
    return "code: " + code + ", msg: " + getMessage() + ", result: " + result;
  }
}
