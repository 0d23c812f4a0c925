package com.calverix.loveforhome.merchant.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void stringRules() {
		// emptiness: only null and "" are empty; blank also takes whitespace
		assertTrue(StringHelper.isEmpty(null) && StringHelper.isEmpty(""));
		assertFalse(StringHelper.isEmpty(" "));
		assertTrue(StringHelper.isBlank(" \t") && StringHelper.isEmptyOrBlank("  "));
		assertFalse(StringHelper.isEmptyOrBlank(0));
		// cutting
		assertEquals("b", StringHelper.substringBetween("a[b]c", "[", "]"));
		assertEquals("[def]", StringHelper.substringBetweenInclusive("abc[def]ghi", "[", "]"));
		assertEquals("[de]", StringHelper.substringBetweenInclusive("abc[de]", "[", "]"));
		assertEquals("bc", StringHelper.substringByIndex("abcdef", 1, 3, false));
		assertEquals("bcd", StringHelper.substringByIndex("abcdef", 1, 3, true));
		assertEquals("a.b", StringHelper.substringBeforeLast("a.b.c", "."));
		assertEquals("ab", StringHelper.truncate("abc", 2));
		// splitting and joining
		assertEquals(Arrays.asList("a", "", "b"), StringHelper.splitToList("a,,b,", ",", false));
		assertEquals(Arrays.asList("a", "b", ""), StringHelper.splitKeepTrailing("a,b,", ","));
		assertArrayEquals(new String[] {"a", "b"}, StringHelper.splitToStringArray(" a , b", ","));
		assertEquals("'a','b'", StringHelper.quoteTokens("a;;b", ";"));
		assertEquals("a,c", StringHelper.joinArraySkipBlank(new Object[] {"a", " ", "c"}, ",", true));
		assertEquals("id in ('1','2')", StringHelper.buildInClause(Arrays.asList(1, 2), "id", "','", ""));
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("a", "1");
		data.put("b", "2");
		assertEquals("2/1", StringHelper.joinMappedValues(",", "b,a", data));
		// padding by bytes
		assertEquals("00042", StringHelper.leftPad("42", 5, '0'));
		assertEquals("ab   ", StringHelper.padRight("ab", 5));
		// case and keys
		assertEquals("orderLineId", StringHelper.snakeToCamel("ORDER_LINE_ID"));
		assertEquals("Order Line Id", StringHelper.splitCamelCase("orderLineId"));
		assertEquals("orderid", StringHelper.normalizeKey("Order_Id "));
		// replacing and counting
		assertEquals("aaXaa", StringHelper.replaceAll2("aXa", "a", "aa"));
		assertEquals("a", StringHelper.replaceAllRecursive("aaaa", "aa", "a"));
		assertEquals(2, StringHelper.countOccurrences("aaaa", "aa"));
		assertEquals("UM-42", StringHelper.nextSequenceId("UM-41"));
		assertEquals("12.5", StringHelper.stripTrailingZeros("12.500", "."));
		assertEquals("A'||'&'||'B''s", StringHelper.escapeSql("A&B's"));
		assertTrue(StringHelper.equalsNullEqual(null, ""));
		assertNull(StringHelper.substringBetween("abc", "[", "]"));
	}
}
