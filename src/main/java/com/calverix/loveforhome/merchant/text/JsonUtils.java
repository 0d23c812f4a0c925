/*
 * Turns JSON text into objects through one Jackson ObjectMapper, configured once when the class
 * loads and shared by every call. Callers get Object back and cast it to the type they asked for;
 * malformed input surfaces as IOException.
 */
package com.calverix.loveforhome.merchant.text;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON 与对象的转换 (Jackson). JSON properties the target class does not have are ignored.
 */
public class JsonUtils {

	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Binds json to the type type names, e.g. new TypeReference&lt;MerchantLoginResponse&gt;(){}.
	 */
	public static Object parseObject(String json, TypeReference<?> type) throws IOException {
		return mapper.readValue(json, type);
	}

	/**
	 * Binds a JSON array to a collection, e.g. (json, ArrayList.class, OrderDto.class).
	 */
	public static Object parseCollection(String json, Class<?> collectionClass, Class<?>... elementClasses)
			throws IOException {
		// The parametric type carries the element class, so elements bind to that class rather
		// than to generic maps.
		return mapper.readValue(json, mapper.getTypeFactory().constructParametricType(collectionClass, elementClasses));
	}
}
