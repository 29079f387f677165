/*
 * Holds an id and a city name, and does not implement Serializable.
 */
package com.garlanix.shop.logic.model.bean;

public class CityEntity {
	private String id;
	private String city_name;

	public String getCity_name() {
		return city_name;
	}

	public String getId() {
		return id;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * For example, "1" and "X" print as CityEntity [id=1, city_name=X].
	 */
	public String toString() {
		return "CityEntity [id=" + id + ", city_name=" + city_name + "]";
	}
}
