/*
 * Reply envelope whose body holds the phone binding status model.
 */
package com.galdarix.hairy.model.base;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class PhoneBindStatusResponse  extends BaseResponseModel  implements Serializable
{
    public PhoneBindStatusModel body;
}
