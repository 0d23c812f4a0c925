/*
 * Pins StringHelper's text utilities by worked examples: emptiness tests, substring cutting,
 * splitting and joining, byte-based padding, case conversion, replacing and counting, SQL IN
 * clause building, chunking and writing text into a grid. Each assertion is one small traced case.
 * A change to any helper's edge handling (trailing separators, blank items, multi-byte text, the
 * 1000-value grouping) shows up here.
 */
package com.calverix.loveforhome.merchant.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void stringRules() {
		// emptiness: only null and "" are empty; blank also takes whitespace
		assertTrue(StringHelper.isEmpty(null) && StringHelper.isEmpty(""));
		assertFalse(StringHelper.isEmpty(" "));
		assertTrue(StringHelper.isBlank(" \t") && StringHelper.isEmptyOrBlank("  "));
		// A non-string argument such as the Integer 0 is not treated as empty or blank.
		assertFalse(StringHelper.isEmptyOrBlank(0));
		// cutting
		assertEquals("b", StringHelper.substringBetween("a[b]c", "[", "]"));
		// The inclusive variant keeps both delimiters; the next line shows it also works when "]"
		// ends the input.
		assertEquals("[def]", StringHelper.substringBetweenInclusive("abc[def]ghi", "[", "]"));
		assertEquals("[de]", StringHelper.substringBetweenInclusive("abc[de]", "[", "]"));
		// The last flag decides whether the end index is included: indices 1 to 3 give "bc"
		// without it and "bcd" with it.
		assertEquals("bc", StringHelper.substringByIndex("abcdef", 1, 3, false));
		assertEquals("bcd", StringHelper.substringByIndex("abcdef", 1, 3, true));
		assertEquals("a.b", StringHelper.substringBeforeLast("a.b.c", "."));
		assertEquals("ab", StringHelper.truncate("abc", 2));
		// splitting and joining
		assertEquals(Arrays.asList("a", "", "b"), StringHelper.splitToList("a,,b,", ",", false));
		assertEquals(Arrays.asList("a", "b", ""), StringHelper.splitKeepTrailing("a,b,", ","));
		// Items are trimmed, so " a " and " b" become "a" and "b".
		assertArrayEquals(new String[] {"a", "b"}, StringHelper.splitToStringArray(" a , b", ","));
		// The empty token between ";;" is dropped and each remaining token is wrapped in single
		// quotes, joined by commas.
		assertEquals("'a','b'", StringHelper.quoteTokens("a;;b", ";"));
		assertEquals("a,c", StringHelper.joinArraySkipBlank(new Object[] {"a", " ", "c"}, ",", true));
		// "','" goes between the values and one quote is added at each end, giving '1','2' inside
		// the parentheses.
		assertEquals("id in ('1','2')", StringHelper.buildInClause(Arrays.asList(1, 2), "id", "','", ""));
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("a", "1");
		data.put("b", "2");
		// "," splits the key list "b,a"; the values are looked up in that order and joined with
		// "/", giving "2/1".
		assertEquals("2/1", StringHelper.joinMappedValues(",", "b,a", data));
		// padding by bytes
		assertEquals("00042", StringHelper.leftPad("42", 5, '0'));
		assertEquals("ab   ", StringHelper.padRight("ab", 5));
		// case and keys
		assertEquals("orderLineId", StringHelper.snakeToCamel("ORDER_LINE_ID"));
		assertEquals("Order Line Id", StringHelper.splitCamelCase("orderLineId"));
		assertEquals("orderid", StringHelper.normalizeKey("Order_Id "));
		// replacing and counting
		assertEquals("aaXaa", StringHelper.replaceAll("aXa", "a", "aa"));
		assertEquals("a", StringHelper.replaceAllRecursive("aaaa", "aa", "a"));
		// Matches are counted without overlap: "aaaa" holds two "aa", not three.
		assertEquals(2, StringHelper.countOccurrences("aaaa", "aa"));
		assertEquals("UM-42", StringHelper.nextSequenceId("UM-41"));
		assertEquals("12.5", StringHelper.stripTrailingZeros("12.500", "."));
		// "&" is split out of the literal as '||'&'||' and the single quote is doubled.
		assertEquals("A'||'&'||'B''s", StringHelper.escapeSql("A&B's"));
		assertTrue(StringHelper.equalsNullEqual(null, ""));
		assertNull(StringHelper.substringBetween("abc", "[", "]"));
	}

	@Test
	public void replaceLastReplacesTheLastMatch() {
		assertEquals("ab-ab-cd", StringHelper.replaceLast("ab-ab-ab", "ab", "cd"));
	}

	@Test
	public void leftPadWithMultiByteTextAtLeastAsWideAsTheWidth() {
		// "中文" is 2 characters but 6 bytes: wider than 4, so it is returned as is
		assertEquals("中文", StringHelper.leftPad("中文", 4, ' '));
	}

	@Test
	public void joinsLeaveOutMissingValuesWithoutStraySeparators() {
		// The trailing blank item is dropped without leaving a comma after "b".
		assertEquals("a,b", StringHelper.joinArraySkipBlank(new Object[] {"a", "b", " "}, ",", true));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(Collections.singletonMap("k", "abc"));
		rows.add(Collections.singletonMap("k", "b"));
		rows.add(Collections.singletonMap("k", "abc"));
		rows.add(new HashMap<String, String>());
		// "b" is a part of "abc" but a value of its own
		assertEquals("abc,b", StringHelper.joinDistinctValues(rows, "k", ","));
		// This join keeps duplicates but, like the one above, skips the row lacking the key
		// without a stray separator.
		assertEquals("abc,b,abc", StringHelper.joinMapField(rows, ",", "k"));
	}

	@Test
	public void inClauseRules() {
		// no values: the default in place of the list
		assertEquals("id in (-1)", StringHelper.buildInClause(new ArrayList<Object>(), "id", ",", "-1"));
		// A null list is handled the same way as an empty one.
		assertEquals("id in (-1)", StringHelper.buildInClause(null, "id", ",", "-1"));
		// at most 1000 values in a group
		List<Integer> ids = new ArrayList<Integer>();
		StringBuilder first = new StringBuilder();
		// Builds 1001 ids, 0 to 1000; only the first 1000 go into the expected first group, so id
		// 1000 spills into a second "or id in" group.
		for (int i = 0; i <= 1000; i++) {
			ids.add(i);
			if (i < 1000) {
				first.append(i == 0 ? "'" : "','").append(i);
			}
		}
		assertEquals("id in (" + first + "') or id in ('1000')", StringHelper.buildInClause(ids, "id", "','", "-1"));
	}

	@Test
	public void chunksStayWithinTheirSize() {
		assertEquals(Arrays.asList(Collections.singletonMap("k", "abc"), Collections.singletonMap("k", "def")),
				StringHelper.chunkToMaps("abcdef", 3, "k"));
		// The size of 5 includes the wrappers, so each chunk holds 3 characters: "<abc>", then
		// "<d>".
		assertEquals(Arrays.asList(Collections.singletonMap("k", "<abc>"), Collections.singletonMap("k", "<d>")),
				StringHelper.chunkWithWrappers("abcd", "k", 5, "<", ">"));
		// Null wrappers add nothing, so the full size of 3 goes to the text.
		assertEquals(Arrays.asList(Collections.singletonMap("k", "abc"), Collections.singletonMap("k", "def")),
				StringHelper.chunkWithWrappers("abcdef", "k", 3, null, null));
	}

	@Test
	public void writeGridRegionKeepsWrappedTextInTheRegion() {
		char[][] grid = new char[3][4];
		for (char[] row : grid) {
			Arrays.fill(row, '.');
		}
		// The region here covers the first two rows and columns: "abcdef" wraps at a width of 2
		// and is cut at a height of 2, so "ef" is dropped and every other cell stays '.'.
		StringHelper.writeGridRegion(grid, 1, 2, 1, 2, "abcdef");
		assertEquals("ab..", new String(grid[0]));
		assertEquals("cd..", new String(grid[1]));
		assertEquals("....", new String(grid[2]));
	}
}
