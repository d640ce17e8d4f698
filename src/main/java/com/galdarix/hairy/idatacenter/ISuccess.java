/*
 * Request callback that receives either a typed result or a failure, each with a message and a
 * response code.
 */
package com.galdarix.hairy.idatacenter;

public interface ISuccess<T>  {

	void isSuccess(T t, String msg,int responseCode );
	void isFail(String msg , int responseCode );
}
