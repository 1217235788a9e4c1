/*
 * Declares one compile-time integer flag named debug, set to zero.
 */
package Boxe;

interface _DEBUG
{
	/**
	 * Interface fields are implicitly public, static and final anyway.
	 */
	static final int debug = 0; 
}
