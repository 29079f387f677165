/*
 * A Serializable class with no fields or methods of its own.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class PicItem implements Serializable {
}
