/*
 * Stand-in for the terminal vendor's device library: a device (com.a.b.a.a_2), the type the device
 * manager hands out. The contactless reader (com.a.b.a.d.b) and the primary device (com.a.b.a.l.b)
 * are devices.
 */
package com.a.b.a;

public abstract class a_2 {
}
