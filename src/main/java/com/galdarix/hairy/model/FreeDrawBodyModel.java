/*
 * Declares no fields; the free-draw response carries its body as a plain string instead.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FreeDrawBodyModel implements Serializable{

}
