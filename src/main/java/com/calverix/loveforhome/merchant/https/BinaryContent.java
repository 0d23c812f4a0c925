/*
 * Contract for objects that can give their content as bytes.
 */
package com.calverix.loveforhome.merchant.https;

public interface BinaryContent {

	public abstract byte[] toBytes(); 

}
