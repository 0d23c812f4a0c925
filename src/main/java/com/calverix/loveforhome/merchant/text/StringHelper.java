/*
 * Static text helpers: trimming and null defaults, splitting into lists, arrays and maps, joining
 * lists and map fields, byte-based padding, chunking, wrapping, SQL IN-clause building, and
 * writing text into a char grid. The private constructor keeps the class from being instantiated,
 * and no member mutates static state. Many helpers build on each other: the splitting family
 * funnels through splitToList, and many null checks go through isEmpty, which only tests for null
 * and the empty string. The byte-based padders use getBytes() with the platform default charset,
 * so a byte length can exceed the character count. Several methods return null rather than an
 * empty result for null or empty input, so callers must check.
 */
package com.calverix.loveforhome.merchant.text;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Commonly used String methods.
 *
 */
public class StringHelper {

    /**
     * Used as the separator by parseKeyValuePairs and joinIndexedValues, and by quoteTokens for
     * its output whatever separator it splits on.
     */
    public static final String COMMA = ",";
    /**
     * Read only by splitCamelCase. Only the ASCII capitals A to Z count as word starts there, so
     * other uppercase letters are not split off.
     */
    private static String UPPER_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private StringHelper() {
        super();
    }

    /**
     * A new DecimalFormat is built per call, with the default locale's symbols and DecimalFormat's
     * default half-even rounding. With "0.00", 3.14159 gives "3.14".
     */
    public static String formatDecimal(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    /**
     * Trims whitespace if the string is not null, else returns the null
     * back.
     */
    public static String trimOrNull(String value) {
        return value != null ? value.trim() : value;
    }

    /**
     * Checks whether this value is empty, or blank if it is a String.
     */
    public static boolean isEmptyOrBlank(Object str) {
        // rval starts true, so null and "" return before any trim. A non-String is empty only when
        // null, because "".equals never matches another type.
        boolean rval = true;

        if (!isEmpty(str)) {
            rval = false;

            if (str instanceof String) {
                rval = isEmpty(((String)str).trim());
            }
        }

        return rval;
    }

    /**
     * Checks whether this String is blank.  A value is blank if it is null
     * or if it contains only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null ? true : "".equals(str.trim());
    }

    public static boolean isEmpty(Object str) {
        // Only null or a String equal to "" count as empty. " " and any non-null non-String object
        // do not.
        return str == null ? true : "".equals(str);
    }

    public static boolean isNotEmpty(Object str) {
        return !isEmpty(str);
    }

    /**
     * Cuts at the first occurrence of c: ("a=b=c", '=') gives "a". A null str gives "".
     */
    public static String substringBeforeChar(String str, char c) {
        if (str == null) {
            return "";
        }

        return str.substring(0, str.indexOf(c));
    }

    /**
     * When c is absent, indexOf gives -1 and the +1 makes the start 0, so the whole string comes
     * back: ("abc", '=') gives "abc". parseKeyValuePairs relies on this for tokens without '='.
     */
    public static String substringAfterChar(String str, char c) {
        if (str == null) {
            return "";
        }

        return str.substring(str.indexOf(c) + 1);
    }

    /**
     * Returns the text after the first delim, or null when delim is absent: ("k=v", "=") gives
     * "v", while ("kv", "=") gives null.
     */
    public static String substringAfter(String value, String delim) {
        String rval = null;

        int i = value.indexOf(delim);

        if (-1 != i) {
            if (value == null) {
                rval = "";
            }
            else {
                rval = value.substring(i + delim.length());
            }
        }

        return rval;
    }

    public static String toStringOrEmpty(Object object) {
		return object == null ? "" : object.toString();
	}

    public static String nullToEmpty(String value) {
        return StringHelper.defaultIfNull(value, "");
    }

    public static String defaultIfNull(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Each marker is searched from the start of value independently, and right is kept in the
     * result: ("x[a]y", "[", "]") gives "[a]". Null comes back when either marker is missing.
     */
    public static String substringBetweenInclusive(String value, String left, String right) {
        String rval = null;

        int i = value.indexOf(left);
        int j = value.indexOf(right);

        if (i != -1 && j != -1) {
            rval = value.substring(i, j + right.length());
        }

        return rval;
    }

    /**
     * With calcEndAsLength true, end is an inclusive index; with false, end is exclusive and is
     * first lowered by one. For "abcdef", start 1 and end 3, false gives "bc" and true gives
     * "bcd". Null or empty value gives null.
     */
    public static String substringByIndex(String value,
                                          int start,
                                          int end,
                                          boolean calcEndAsLength) {
        if (!calcEndAsLength) {
            end = end - 1;
        }

        String rval = "";
        // A char is never -1, so -1 is left in these only when charAt threw for an index out of
        // range.
        int chS = -1;
        int chL = -1;

        if (isEmpty(value)) {
            rval = null;
        }
        else {
            try {
                // If start is out of range, charAt throws before end is probed, so both stay -1.
                // That is why chS is tested first below.
                chS = value.charAt(start);
                chL = value.charAt(end);
            }
            catch (Exception ex) {
                //do nothing
            }

            if (chS == -1) {
                rval = "";
            }
            else if (chL == -1) {
                // start was in range but end was not, so everything from start to the end of value
                // is returned: ("abc", 1, 9, true) gives "bc".
                rval = value.substring(start);
            }
            else {
                rval = value.substring(start, end + 1);
            }
        }

        return rval;
    }

	/**
	 * Counts chars, not bytes: ("hello", 3) gives "hel". Null gives "", and a string no longer
	 * than length is returned as is.
	 */
	public static String truncate(String str, int length) {
		String rval = "";

		if (str == null) {
			rval = "";
		}
		else if (str.length() > length) {
			rval = str.substring(0, length);
		}
		else {
			rval = str;
		}

		return rval;
	}

    /**
     * The i++ skips just one character past left, so a one-character left gives the text strictly
     * between: ("(abc)", "(", ")") gives "abc". Null comes back when a marker is missing.
     */
    public static String substringBetween(String value, String left, String right) {
        String rval = null;

        int i = value.indexOf(left);
        int j = value.indexOf(right);

        if (i != -1 && j != -1) {
			i++;
			rval = value.substring(i, j);
        }

        return rval;
	}

    /**
     * Every key is cast to String, and the result is a new HashMap, so entry order is not kept.
     * Keys differing only in case collapse into one entry, and whichever is put last in iteration
     * order wins. A null map gives null.
     */
    public static Map changeKeyCase(Map map, boolean upperCase) {
        Map rval = null;

        if (map != null) {
            Set keys = map.keySet();
            rval = new HashMap();

            for (Object key : keys) {
                String name = (String)key;
                Object value = map.get(name);

                rval.put(upperCase ? name.toUpperCase() : name.toLowerCase(), value);
            }
        }

        return rval;
    }

    /**
     * Works in bytes of the default charset: ("ab", 4) gives "ab  ". The input's bytes must fit in
     * padSpaces, since arraycopy throws when val is longer than arr.
     */
    public static String padRight(String str, int padSpaces) {
		if (str == null) {
			str = "";
        }

		byte[] arr = new byte[padSpaces];
		byte[] val = str.getBytes();

		System.arraycopy(val, 0, arr, 0, val.length);

		for (int x = val.length; x < padSpaces; x++) {
			arr[x] = 0x20;
		}

        return new String(arr);
	}

    /**
     * Forces the default-charset byte length to exactly length: shorter input is space-padded,
     * longer input is cut by truncateUtf8Bytes, and an exact fit is returned. ("ab", 4) gives "ab
     * ".
     */
    public static String fitToByteLength(String value, int length) {
        if (value == null) {
            value = "";
        }

        byte[] arr = new byte[length];
        byte[] val = value.getBytes();

        if (val.length < length) {
            System.arraycopy(val, 0, arr, 0, val.length);

            for (int x = val.length; x < length; x++) {
                arr[x] = 0x20;
            }
        }
        else if (val.length > length){
            arr = truncateUtf8Bytes(val, length);
        }
        else {
            arr = val;
        }

        return new String(arr);
    }

    /**
     * Cuts value to limit bytes without ending on an unpaired high-bit byte. haveMSB toggles on
     * each byte with the top bit set and resets on an ASCII byte, so an odd run of such bytes at
     * the cut marks a split pair, and its last byte becomes a space. Callers pass only arrays
     * longer than limit.
     */
    private static byte[] truncateUtf8Bytes(byte[] value, int limit) {
        byte[] rval = new byte[limit];
        boolean haveMSB = false;

        for (int x = 0; x < limit; x++) {
            // Both operands sign-extend, so the AND equals (byte)0x80, which is -128, exactly when
            // bit 7 of the byte is set.
            if ((value[x] & (byte)(1 << 7)) ==  (byte)(1 << 7)) {
                if (haveMSB) {
                    haveMSB = false;
                }
                else {
                    haveMSB = true;
                }
            }
            else {
                haveMSB = false;
            }
        }

        // Example: the bytes 'a', 0xC3, 0xA9 cut to limit 2 end with haveMSB true, giving 'a' and
        // a space; cut to limit 3, 0xA9 toggles haveMSB back to false and all three bytes are
        // kept.
        if (haveMSB) {
            System.arraycopy(value, 0, rval, 0, limit - 1);
            rval[limit -1] = 0x20;
        }
        else {
            System.arraycopy(value, 0, rval, 0, limit);
        }

        return rval;
    }

	public static String padLeftWithSpaces(String str, int padSpaces) {
		return leftPad(str, padSpaces, ' ');
	}

	/**
	 * Pads on the left up to padSpaces bytes: leftPad("42", 5, '0') gives "00042", and input of
	 * padSpaces bytes or more is returned as is. pad is cast to a byte, keeping only its low 8
	 * bits.
	 */
	public static String leftPad(String str, int padSpaces, char pad) {
		if (str == null) {
			str = "";
        }

		if (padSpaces > str.getBytes().length) {
			byte[] arr = new byte[padSpaces];
			byte[] val = str.getBytes();

			// The input's bytes are copied right-aligned at offset padSpaces - val.length, and the
			// loop below fills the gap in front of them.
			System.arraycopy(val, 0, arr, padSpaces - val.length, val.length);

			for (int x = 0; x < padSpaces - val.length; x++) {
				arr[x] = (byte) pad;
			}

			str = new String(arr);
        }

        return str;
	}

	/**
	 * Consecutive delimiters yield "" tokens, but the loop ends once i reaches the string's
	 * length, so a trailing delimiter adds nothing: ("a,,b,", ",") gives ["a", "", "b"]. "" gives
	 * an empty list and null gives null. delim must be non-empty, since indexOf("", i) returns i
	 * and i would never advance.
	 */
	public static List splitToList(String str, String delim, boolean trim) {
		String s = null;
		List rval = new ArrayList();

        if (str == null) {
            rval = null;
        }
        else {
    		int i = 0;
    		int x = str.length();

    		while (i < x) {
    			int j = str.indexOf(delim, i);

    			if (j < 0) {
                    s = str.substring(i);

                    if (trim) {
                        rval.add(s.trim());
                    }
                    else {
                        rval.add(s);
                    }

                    i = x;
    			}
    			else {
    				s = str.substring(i, j);

                    if (trim) {
                        rval.add(s.trim());
                    }
                    else {
                        rval.add(s);
                    }

    				// Skips the whole delimiter, so multi-character delimiters such as "::" work.
    				i = j + delim.length();
    			}
    		}
        }

		return rval;
	}

    public static List splitTrimmed(String str, String delim) {
        return splitToList(str, delim, true);
    }

	/**
	 * Same scan as splitToList without trimming: ("a, b", ",") gives ["a", " b"].
	 */
	public static List split(String str, String delim) {
		List rval = new ArrayList();

        if (str == null) {
            rval = null;
        }
        else {
    		int i = 0;
    		int x = str.length();

    		while (i < x) {
    			int j = str.indexOf(delim, i);

    			if (j < 0) {
    				rval.add(str.substring(i));
    				i = x;
    			}
    			else {
    				rval.add(str.substring(i, j));
    				i = j + delim.length();
    			}
    		}
        }

		return rval;
	}

    /**
     * Like split, but a delimiter at the very end adds a final "": ("a,b,", ",") gives ["a", "b",
     * ""] and (",", ",") gives ["", ""]. "" still gives an empty list.
     */
    public static List splitKeepTrailing(String str, String delim) {
		List rval = new ArrayList();

        if (str == null) {
            rval = null;
        }
        else {
    		int i = 0;
    		int x = str.length();

    		while (i < x) {
    			int j = str.indexOf(delim, i);

    			if (j < 0) {
    				rval.add(str.substring(i));
    				i = x;
    			}
    			else {
    				rval.add(str.substring(i, j));
    				i = j + delim.length();
                    if (i == x) {
                        rval.add("");
                    }
    			}
    		}
        }

		return rval;
	}


	/**
	 * Returns str unchanged when match is absent, and null stays null: ("k=v", "=") gives "k".
	 */
	public static String substringBefore(String str, String match) {
		if (str != null) {
			int i = str.indexOf(match);
			if (-1 != i) {
				str = str.substring(0, i);
            }
        }

        return str;
	}

    /**
     * Tokens are trimmed by splitToStringArray: (" a , b", ",") gives "a".
     */
    public static String firstToken(String stringValue, String delim) {
       return splitToStringArray(stringValue, delim)[0];
    }

    /**
     * Searches for substr wrapped in quote and returns where substr itself starts: ("x 'ab' y",
     * "ab", "'") finds "'ab'" at 2 and returns 3. -1 means not found.
     */
    public static int indexOfQuoted(String str, String substr, String quote) {
        int i = str.indexOf(quote + substr + quote);

        if (i >= 0) {
            i += quote.length();
        }

        return i;
    }

    /**
     * Tokens are trimmed and then compared exactly and case-sensitively: ("a, b ,c", "b", ",") is
     * true. A null str yields no tokens and gives false.
     */
    public static boolean containsToken(String str, String token, String delim) {
        boolean rval = false;
        List tokens = splitTrimmed(str, delim);

        if (tokens != null) {
            for (int x = 0; x < tokens.size(); x++) {
                String s = (String)tokens.get(x);

                if (s != null && s.equals(token)) {
                    rval = true;
                    break;
                }
            }
        }

        return rval;
    }

    /**
     * The joined counter, not the loop index, decides when to add sep, so skipped blanks never
     * leave doubled separators. ([null, "a", " ", "b"], ",", true) gives "a,b". With skipBlank
     * false, null becomes the text "null". A null array gives "".
     */
    public static String joinArraySkipBlank(Object[] arr, String sep, boolean skipBlank) {
        String rval = "";

        if (arr != null) {
            StringBuffer sb = new StringBuffer();
            int x = arr.length;
            int joined = 0;

            for (int i = 0; i < x; i++) {
                if (StringHelper.isEmptyOrBlank(arr[i]) && skipBlank) {
                    continue;
                }
                String str = (null == arr[i] ? "null" : arr[i].toString());
                if (joined++ > 0) {
                    sb.append(sep);
                }
                sb.append(str);
            }
            rval = sb.toString();
        }

        return rval;
    }

    public static String joinArray(Object[] arr, String sep) {
        return joinArraySkipBlank(arr, sep, false);
    }

    /**
     * Elements go through StringBuffer.append(Object), so null prints as "null". emptyValue is
     * returned for a null list and also when the joined text is empty, as for [""].
     */
    public static String joinList(List values, String sep, String emptyValue) {
        String rval = emptyValue;

        if (values != null) {
            StringBuffer sb = new StringBuffer();
            Iterator iter = values.iterator();

            while (iter.hasNext()) {
                sb.append(iter.next());

                if (iter.hasNext()) {
                    sb.append(sep);
                }
            }

            if (sb.length() != 0) {
                rval = sb.toString();
            }
        }

        return rval;
    }

	/**
	 * delim goes only between copies: ("ab", "-", 3) gives "ab-ab-ab". rep of zero or less gives
	 * "".
	 */
	public static String repeat(String str, String delim, int rep) {
		StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rep; i++) {

			if (i > 0) {
				sb.append(delim);
            }
            sb.append(str);
		}
        return sb.toString();
	}

    /**
     * Packs non-null values greedily into lines joined by eol. The fit test measures curLine plus
     * the value without the delim that is then added, and each appended value carries delim in
     * front of it. Trace with ["aa", "bb", "cc"], delim ",", maxLen 5: curLine becomes ",aa" and
     * then ",aa,bb"; "cc" overflows, so ",aa,bb" is emitted and ",cc" follows after eol.
     */
    public static String wrapJoin(List list, String delim, String eol, int maxLen) {
        StringBuffer rval = new StringBuffer();
        String curLine = "";

        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object val = iter.next();

            if (val != null) {
                if ((curLine + val).length() > maxLen) {
                    String newLine = curLine;
                    String nextLine = delim + val;

                    // A value that overflows an empty line is emitted alone, without delim, and
                    // the next line starts empty.
                    if (isEmpty(curLine)) {
                        newLine = val.toString();
                        nextLine = "";
                    }

                    if (rval.length() > 0) {
                        rval.append(eol);
                    }

                    rval.append(newLine);
                    curLine = nextLine;
                }
                else {
                    curLine += delim + val;
                }
            }
        }

        // Flushes the last partial line, adding eol only when earlier lines exist.
        if (isNotEmpty(curLine)) {
            if (rval.length() > 0) {
                rval.append(eol);
            }

            rval.append(curLine);
        }

        return rval.toString();
    }

    /**
     * Builds "col in (...)" from list. The separator goes between values, and the qualifier only
     * at each group's opening and closing. With separator "','" and list [1, 2] the qualifier is
     * "'" and the result is "id in ('1','2')". With a blank separator the result is "id in (1,2)".
     */
    public static String buildInClause(List list,
                                       String columnName,
                                       String inStatementSeperator,
                                       String defaultIfEmptyOrNull) {
        String rval = defaultIfEmptyOrNull;

        if (list != null && list.size() > 0) {
            //set some defaults
            String qualifier = "";

            // A blank separator becomes a plain comma with no quoting. Any separator containing an
            // apostrophe switches on the apostrophe qualifier.
            if (StringHelper.isBlank(inStatementSeperator)) {
                inStatementSeperator = ",";
            }
            else if (inStatementSeperator.indexOf("'") > -1) {
                qualifier = "'";
            }

            // build the in clause using the input list
            StringBuffer inList = new StringBuffer();
            StringBuffer inStatement = new StringBuffer();

            for (int i = 0; i < list.size(); i++) {
                // The last element is tested first, so the clause always ends with the qualifier
                // and ")", even when it ends a group of 1000.
                if (i == list.size() - 1) {
                    inList.append(list.get(i)).append(qualifier).append(")");
                }
                else if (i % 1000 == 999) {
                    // Index 999, 1999 and so on close the current group and open another with " or
                    // col in (", so each parenthesised list holds at most 1000 values.
                    inList.append(list.get(i)).append(qualifier).append(") or " + columnName + " in (").append(qualifier);
                }
                else {
                    inList.append(list.get(i)).append(inStatementSeperator);
                }
            }

            // This opening qualifier pairs with the one appended after the group's last value.
            inStatement.append(columnName + " in (");
            inStatement.append(qualifier);
            inStatement.append(inList);
            rval = inStatement.toString();
        }
        else {
            // A null or empty list gives the column, " in (", then the default, then ")".
            rval = columnName + " in (" + defaultIfEmptyOrNull + ")";
        }

        return rval;
    }

	public static String quoteCommaList(String str) {
        return quoteTokens(str, COMMA);
	}

	/**
	 * StringTokenizer treats each character of sep as a delimiter and drops empty tokens, and the
	 * output is joined with COMMA whatever sep is: ("a;b;;c", ";") gives "'a','b','c'". Token text
	 * is not escaped. Null gives "".
	 */
	public static String quoteTokens(String str, String sep) {
		StringBuffer b = new StringBuffer();
		if (str != null) {
			StringTokenizer tokenizer = new StringTokenizer(str, sep);
			int i = 0;
			while (tokenizer.hasMoreTokens()) {
				if (i > 0) {
					b.append(COMMA);
                }

				b.append("'");
				b.append(tokenizer.nextToken());
				b.append("'");

				++i;
			}
		}

        return b.toString();
	}

	/**
	 * Takes up to five characters of the first word and up to two of each of the next two words,
	 * skipping "" tokens left by repeated spaces: "Robert James Smith" gives "RoberJaSm". Null or
	 * "" gives "" because splitToStringArray returns null for them.
	 */
	public static String initials(String name) {
		String initials = "";
		//get words assume one space as separator
		String[] names = splitToStringArray(name, " ");

		if (names != null) {
			int pos = 0;

			if (names[pos] != null) {
				while(names[pos].equals("")) {
					pos++;
                }

				if (names[pos].length() > 4) {
					initials += names[pos].substring(0, 5);
				}
				else {
					initials += names[pos].substring(0);
				}
			}

			if (pos+1 < names.length && names[pos+1] != null) {
				while(names[pos+1].equals("")) {
					pos++;
                }

				if (names[pos+1].length() > 1) {
					initials += names[pos+1].substring(0, 2);
				}
				else {
                    initials += names[pos+1].substring(0);
                }
			}

			if (pos+2 < names.length && names[pos+2] != null) {

				while(names[pos+2].equals("")) {
					pos++;
                }
				if (names[pos+2].length() > 1) {
					initials += names[pos+2].substring(0, 2);
				}
				else {
					initials += names[pos+2].substring(0);
                }
			}
		}

		return initials;
	}

	/**
	 * Returns null both for null input and when the split yields no tokens, so "" gives null and
	 * not an empty array.
	 */
	public static String[] splitToArray(String str, String delim, boolean trim) {
        String[] rval = null;
		List splitVals = splitToList(str, delim, trim);

        if (splitVals != null && splitVals.size() > 0) {
            rval = new String[splitVals.size()];

		    for (int i = 0; i < splitVals.size(); i++) {
                rval[i] = (String)splitVals.get(i);
            }
        }

        return rval;
	}

    public static String[] splitToStringArray(String str, String separator) {
        String[] rval = null;

        rval = splitToArray(str, separator, true);

        return rval;
    }

    /**
     * Returns null when the separator never matches, instead of a one-element array. Otherwise
     * Pattern.split applies, which drops trailing empty strings: ("a1b22c", "\\d+") gives ["a",
     * "b", "c"].
     */
    public static String[] regexSplit(String str, String separatorRegularExpr) {
        String[] rval = null;

        Pattern pattern = Pattern.compile(separatorRegularExpr);
        Matcher matcher = pattern.matcher(str);

        if (matcher.find()) {
            rval = pattern.split(str);
        }

        return rval;
    }

    /**
     * One single-char String per UTF-16 unit, so a surrogate pair becomes two entries. Null or ""
     * gives an empty list, not null.
     */
    public static List toCharList(String s) {
        List rval = null;

        if (s != null && s.length() > 0) {
            rval = new ArrayList();

            for (int i = 0; i < s.length(); i++) {
                rval.add(String.valueOf(s.charAt(i)));
            }
        }
        else {
            rval = new ArrayList();
        }

        return rval;
    }

    /**
     * Appends each element's text with no separator, with null elements printing "null". A null or
     * empty list gives "".
     */
    public static String concat(List list) {
        StringBuffer sb = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * Strings are wrapped in single quotes and other values are appended as text: ["a", 5] gives
     * "'a',5". The separator depends on the buffer being non-empty, and a null element prints as
     * null.
     */
    public static String joinQuoted(List list, String separator) {
        StringBuffer bff = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object value = list.get(i);

                if (bff.length() != 0) {
                    bff.append(separator);
                }

                if (value instanceof String) {
                    String str = (String)value;

                    bff.append("'");
                    bff.append(str);
                    bff.append("'");
                }
                else {
                    bff.append(value);
                }
            }
        }

        return bff.toString();
    }

    /**
     * Only null and "" are skipped: whitespace strings are kept and quoted.
     */
    public static String joinNonBlankQuoted(List list, String separator) {
        StringBuffer bff = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object value = list.get(i);

                if (isEmpty(value)) {
                    continue;
                }

                if (bff.length() != 0) {
                    bff.append(separator);
                }

                if (value instanceof String) {
                    String str = (String)value;

                    bff.append("'");
                    bff.append(str);
                    bff.append("'");
                }
                else {
                    bff.append(value);
                }
            }
        }

        return bff.toString();
    }

    /**
     * Each element must be a Map. Values that are missing, null or "" under key are skipped, and
     * Strings are single-quoted.
     */
    public static String joinMapValues(List list, String key, String separator) {
        StringBuffer bff = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Map m = (Map)list.get(i);
                Object obj = m.get(key);

                if (isEmpty(obj)) {
                    continue;
                }

                if (bff.length() != 0) {
                    bff.append(separator);
                }

                if (obj instanceof String) {
                    String str = (String) obj;

                    bff.append("'");
                    bff.append(str);
                    bff.append("'");
                }
                else {
                    bff.append(obj);
                }
            }
        }

        return bff.toString();
    }

    /**
     * Because the separator test checks the buffer, leading "" elements add nothing: ["", "a"]
     * gives "a", while ["a", ""] gives "a,".
     */
    public static String joinPlain(List list, String separator) {
        StringBuffer bff = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);

                if (bff.length() != 0) {
                    bff.append(separator);
                }

                if (obj instanceof String) {
                    String str = (String) obj;

                    bff.append(str);
                }
                else {
                    bff.append(obj);
                }
            }
        }

        return bff.toString();
    }

    /**
     * Null and "" values are dropped, and the final trim only strips whitespace around the whole
     * joined text, not inside it.
     */
    public static String joinMapValuesTrimmed(List list, String key, String separator) {
        String rval = "";

        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer("");

            for (int i = 0; i < list.size(); i++) {
                Map m = (Map)list.get(i);
                String s = toStringOrEmpty(m.get(key));

                if (s.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(separator);
                    }

                    sb.append(s);
                }
            }

            rval = sb.toString();
            rval = rval.trim();
        }

        return rval;
    }

    /**
     * Keeps the first occurrence of each value, in list order: values a, b, a with "," give "a,b".
     */
    public static String joinDistinctValues(List list, String key, String separator) {
        String rval = "";

        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer("");
            Set joined = new HashSet();

            for (int i = 0; i < list.size(); i++) {
                Map m = (Map)list.get(i);
                String s = toStringOrEmpty(m.get(key));

                // Duplicates are the values already joined.
                if (s.length() > 0 && joined.add(s)) {

                    if (sb.length() > 0) {
                        sb.append(separator);
                    }

                    sb.append(s);
                }
            }

            rval = sb.toString();
            rval = rval.trim();
        }

        return rval;
    }

    /**
     * Replaces literal text, not a regex, left to right: ("aXbX", "X", "--") gives "a--b--". The
     * cut moves past each match, so inserted text is never rescanned. remove must be non-empty, or
     * indexOf keeps returning 0 and the loop never ends. A null string gives "".
     */
    public static String replaceAll(String string, String remove, String repl) {
        String result = "";
        String remaining = "";
        int neLen = remove.length();
        int i;

        if (string != null) {
            for (;;) {
                i = string.indexOf(remove);
                if (i == -1) {
                    break;
                }
                result += string.substring(0, i);
                result += repl;
                string = string.substring(i + neLen);
            }
            remaining = string;
        }
        else {
            remaining = "";
            result = "";
        }

        result += remaining;

        return result;
    }

    /**
     * Skips maps lacking key or holding null there, and joins the others' text unquoted. A null
     * list gives "".
     */
    public static String joinMapField(List list, String sep, String key) {
        StringBuffer value = new StringBuffer();
        int joined = 0;

        if (list != null) {
            Iterator iter = list.iterator();

            while (iter.hasNext()) {
                Map m = (Map)iter.next();

                if (m.containsKey(key) && m.get(key) != null) {
                    Object obj = m.get(key);

                    if (joined++ > 0) {
                        value.append(sep);
                    }

                    if (obj instanceof String) {
                        String temp = (String)obj;

                        value.append(temp);
                    }
                    else if (obj != null) {
                        String temp = obj.toString();

                        value.append(temp);
                    }
                }
            }
        }

        return value.toString();
    }

    /**
     * When the last character is a digit, cuts at the last space: "Item 12" gives "Item".
     */
    public static String stripTrailingNumber(String s) {
        if (s != null && s.charAt(s.length() - 1) >= '0' && s.charAt(s.length() - 1) <= '9') {
            s = s.substring(0, s.lastIndexOf(" "));
        }

        return s;
    }

    /**
     * Unlike isEmpty, this goes through toString, so an empty StringBuilder also counts as empty.
     */
    public static boolean isEmptyValue(Object object) {
        return object == null || object.toString().length() == 0 ? true : false;
    }

    /**
     * Uses isEmpty, so whitespace counts as present. ("a", "b", "-") gives "a-b", ("", "b", "-")
     * gives "b", ("a", null, "-") gives "a", and two empty values give "".
     */
    public static String joinIfNotBlank(String first,
                                        String last,
                                        String delim) {

        String rval = last;

        if (isEmpty(first) && isEmpty(last)) {
            rval = "";
        }
        else if (!isEmpty(first)) {
            if (isEmpty(last)) {
                rval = first;
            }
            else {
                rval = first + delim + last;
            }
        }

        return rval;
    }

    /**
     * Null entries become "" but still get their separators: {"a", null, "c"} with "," gives
     * "a,,c". An empty array gives "".
     */
    public static String joinStrings(String[] values, String sep) {
        String rval = "";

        for (int i = 0; i < values.length; i++) {
            String str = nullToEmpty(values[i]);

            if (i == values.length - 1) {
                rval += str;
            }
            else {
                rval += str + sep;
            }
        }

        return rval;
    }

    public static String toStringOrNull(Object object) {
        String rval = null;

        if (object != null) {
            rval = object.toString();
        }

        return rval;
    }

    /**
     * Splits on commas with trimming, and cuts each token at its first '='. A token without '='
     * maps its whole text to itself: "a=1, b=2=3, c" gives {a=1, b=2=3, c=c}. Null or "" gives
     * null.
     */
    public static Map parseKeyValuePairs(String valueVex) {
        Map rval = new HashMap();
        List values = splitTrimmed(valueVex, COMMA);

        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                String str = (String)values.get(i);

                String key = substringBefore(str, "=");
                String value = substringAfterChar(str, '=');
                rval.put(key, value);
            }
        }
        else {
            rval = null;
        }

        return rval;
    }

    public static Map parseKeyValueMap(String str, String delim) {
       return parseKeyValueMapWithDelimiter(str, delim, "=");
    }

    /**
     * indexOf > 0 requires a non-empty key. With useWildCard, a token without '=' maps to itself
     * and "=x" maps "" to "x". Without it, such tokens are dropped. Null or "" input gives null.
     */
    public static Map parseOptionalKeyValueMap(String str, String delim, boolean useWildCard) {
        Map rval = new HashMap();
        List values = splitTrimmed(str, delim);

        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                String value = (String)values.get(i);

                if (value.indexOf("=") > 0) {
                    String key = substringBefore(value, "=");
                    String val = substringAfterChar(value, '=');
                    rval.put(key, val);
                }
                else if (useWildCard) {
                    String wild = substringBefore(value, "=");
                    String newVal = substringAfterChar(value, '=');
                    rval.put(wild, newVal);
                }
            }
        }
        else {
            rval = null;
        }

        return rval;
    }

    /**
     * The key-value separator may be several characters long. Tokens without it, or starting with
     * it, are skipped, and a repeated key keeps its last value.
     */
    public static Map parseKeyValueMapWithDelimiter(String str,
                                                    String delim,
                                                    String keyValueSeparator) {
        Map rval = new HashMap();
        List values = splitTrimmed(str, delim);

        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                String value = (String)values.get(i);

                if (value.indexOf(keyValueSeparator) > 0) {
                    String key = substringBefore(value, keyValueSeparator);
                    String val = substringAfter(value, keyValueSeparator);

                    rval.put(key, val);
                }
            }
        }
        else {
            rval = null;
        }

        return rval;
    }

    /**
     * Acts only when the separator occurs. It strips trailing zeros and then at most one
     * separator: "12.500" gives "12.5", "100.0" gives "100", and "1200" is untouched. An empty
     * separator means ".".
     */
    public static String stripTrailingZeros(String value, String decimalSeparator) {
        if (!isEmpty(value)) {
            if (isEmpty(decimalSeparator)) {
                decimalSeparator = ".";
            }
            if (value.indexOf(decimalSeparator) >= 0) {
                while (true) {
                    if (isEmpty(value)) {
                        break;
                    }
                    if (value.endsWith("0") || value.endsWith(decimalSeparator)) {
                        boolean hasDecimal = value.endsWith(decimalSeparator);
                        value = value.substring(0, value.length() - 1);
                        // Stopping after the separator keeps zeros of the integer part.
                        if (hasDecimal) {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                }
            }
        }

        return value;
    }

    /**
     * Removes trailing "\n" one at a time by recursion. A '\r' is not removed, so "a\r\n" gives
     * "a\r".
     */
    public static String stripTrailingNewlines(String value) {
        if (value != null && value.endsWith("\n") && value.endsWith("\n")) {
            value = value.substring(0, value.length() - 1);
            value = stripTrailingNewlines(value);
        }

        return value;
    }

    /**
     * Looks up keys prefix+1 through prefix+maxLookups: ("lk", 3) over {lk1=a, lk3=c} gives
     * "('a','c')". An empty map, or no non-blank hits, gives "".
     */
    public static String joinIndexedValues(Map lookupValues,
                                           String lookPrefix,
                                           int maxLookups) {
        String rval = "";

        if (lookupValues != null && lookupValues.size() != 0) {
            List values = new ArrayList();

            for (int i = 1; i <= maxLookups; i++) {
                Object value = lookupValues.get(lookPrefix + i);

                if (value != null) {
                    values.add(value);
                }
            }

            rval = joinNonBlankQuoted(values, COMMA);

            if (!isEmpty(rval)) {
                rval = "(" + rval + ")";
            }
        }

        return rval;
    }

    public static String documentToString(Document document) throws TransformerException {
        // A new identity transformer per call copies the DOM unchanged to an in-memory byte
        // stream.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        DOMSource source = new DOMSource(document);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StreamResult result = new StreamResult(baos);

        t.transform(source, result);

        // Decodes as UTF-8, the transformer's default output encoding.
        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Null ranks below any value, and compareTo ignores scale, so 1.0 and 1.00 compare as 0.
     */
    public static int compareNullSafe(BigDecimal decimal1, BigDecimal decimal2) {
        int rval = 0;

        if (decimal1 == null && decimal2 == null) {
            rval = 0;
        }
        else if (decimal1 == null && decimal2 != null) {
            rval = -1;
        }
        else if (decimal1 != null && decimal2 == null) {
            rval = 1;
        }
        else {
            rval = decimal1.compareTo(decimal2);
        }

        return rval;
    }

    /**
     * Any parse failure gives null: "1,000" and " 5" are rejected by the BigDecimal constructor.
     */
    public static BigDecimal toBigDecimalOrNull(Object object) {
        BigDecimal rval = null;

        if (object != null) {
            try {
                rval = new BigDecimal(object.toString());
            }
            catch (Exception ex) {
                //do nothing
            }
        }

        return rval;
    }

    /**
     * A '-' is allowed only at index 0, and any other non-digit fails. The loop never runs for "",
     * so "" passes. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isSignedInteger(String intString) {
        boolean rval = true;

        for (int i = 0; i < intString.length(); i++) {
            if (!Character.isDigit(intString.charAt(i))) {
                if (i != 0 ||
                    intString.charAt(i) != '-') {
                    rval = false;
                    break;
                }
            }
        }
        return rval;
    }

    /**
     * Same as isSignedInteger without the sign: "" passes, and any non-digit fails.
     */
    public static boolean isDigits(String intString) {
        boolean rval = true;

        for (int i = 0; i < intString.length(); i++) {
            if (!Character.isDigit(intString.charAt(i))) {
                rval = false;
                break;
            }
        }
        return rval;
    }

    public static String removeControlChars(String s) {
        String rval = null;

        if (!isEmptyOrBlank(s)) {
            try {
                // Removes CR, LF, form feed and tab. The next pattern holds a literal backspace
                // character and removes those, and trim then strips outer whitespace. Blank input
                // is returned as is.
                rval = s.replaceAll("[\\r\\n\\f\\t]", "");
                rval = rval.replaceAll("\b", "");
                rval = rval.trim();
            }
            catch (Exception ex) {
                rval = s;
            }
        }
        else {
            rval = s;
        }

        return rval;
    }

    /**
     * Take the specified string and split it into chunks of the specified size.
     * If the original string is empty, null is returned.
     * @param input The String to chop up.
     * @param chunkSize The number of characters in each chunk.
     * @return The chunks from the original String.
     */
    public static List splitIntoChunks(String input, int chunkSize) {
        // Example: ("abcdefg", 3) gives ["abc", "def", "g"]. For "abcdef" the last step finds
        // chunkStart equal to the length and adds no empty chunk. chunkSize must be positive, or
        // chunkEnd never passes chunkStart.
        List rval = null;

        if (!isEmpty(input)) {
            int length = input.length();

            int chunkStart = 0;
            int chunkEnd = 0 + chunkSize;

            rval = new LinkedList();

            while (true) {
                if (chunkStart > length) {
                    break;
                }

                if (chunkEnd <= length) {
                    String val = input.substring(chunkStart, chunkEnd);
                    rval.add(val);
                    chunkStart = chunkEnd;
                    chunkEnd = chunkStart + chunkSize;
                }
                else if (chunkStart != length) {
                    String val = input.substring(chunkStart, length);
                    rval.add(val);

                    break;
                }
                else {
                    break;
                }
            }
        }

        return rval;
    }

    /**
     * Same slicing as splitIntoChunks, but each chunk goes into its own HashMap under key:
     * ("abcde", 2, "t") gives [{t=ab}, {t=cd}, {t=e}]. Null or "" gives null.
     */
    public static List chunkToMaps(String value, int chunkSize, String key) {
        List rval = null;

        if (!isEmpty(value)) {
            int length = value.length();

            int chunkStart = 0;
            int chunkEnd = 0 + chunkSize;

            rval = new ArrayList();

            while (true) {
                if (chunkStart >= length) {
                    break;
                }

                Map m = new HashMap();

                if (chunkEnd > length) {
                    String val = value.substring(chunkStart, length);
                    m.put(key, val);
                    rval.add(m);

                    break;
                }

                String val = value.substring(chunkStart, chunkEnd);
                m.put(key, val);
                rval.add(m);

                chunkStart = chunkEnd;
                chunkEnd = chunkStart + chunkSize;
            }
        }

        return rval;
    }

    /**
     * value must hold at least one character: substring(0, 1) throws on "", and null throws too.
     */
    public static String capitalize(String value) {
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    /**
     * Each chunk is prefix + text + suffix, with the text shortened so the whole stays within
     * chunkSize. Trace for "abcdefgh", size 5, "[" and "]": the wrapper length is 2, giving
     * "[abc]", then "[def]", and then the remainder test passes with "[gh]". chunkSize must exceed
     * the wrappers' combined length for the text to advance.
     */
    public static List chunkWithWrappers(String value,
                                         String key,
                                         int chunkSize,
                                         String prefix,
                                         String suffix) {
        List rval = null;

        if (!isEmpty(value)) {
            int length = value.length();

            int chunkStart = 0;
            int chunkEnd = 0 + chunkSize;

            rval = new ArrayList();

            while (true) {
                if (chunkStart > length) {
                    break;
                }

                Map m = new HashMap();

                // The rest is the last chunk once it fits beside the prefix and suffix.
                if (chunkEnd - toStringOrEmptyValue(prefix).length() -
                    toStringOrEmptyValue(suffix).length() >= length) {
                    String val = toStringOrEmptyValue(prefix) + value.substring(chunkStart, length) +
                                 toStringOrEmptyValue(suffix);
                    m.put(key, val);
                    rval.add(m);

                    break;
                }

                int counter = 0;

                if (!isEmpty(prefix)) {
                    counter += prefix.length();
                }

                if (!isEmpty(suffix)) {
                    counter += suffix.length();
                }

                String val = toStringOrEmptyValue(prefix) +
                             value.substring(chunkStart, chunkEnd - counter) +
                             toStringOrEmptyValue(suffix);

                chunkStart = chunkEnd - counter;
                m.put(key, val);
                rval.add(m);

                chunkEnd = chunkEnd + chunkSize - counter;
            }
        }

        return rval;
    }

    /**
     * With the policy off, two nulls are not equal.
     */
    public static boolean equalsNullSafe(String str1, String str2) {
        return equalsWithNullPolicy(str1, str2, false);
    }

    /**
     * Two nulls are equal only when nullEvalsTrue is set. A null paired with a non-null is always
     * false, whichever side it is on.
     */
    public static boolean equalsWithNullPolicy(String str1,
                                               String str2,
                                               boolean nullEvalsTrue) {
        boolean rval = false;

        if (nullEvalsTrue) {
            if (str1 != null) {
                rval = str1.equals(str2);
            }
            else if (str2 == null) {
                rval = true;
            }
        }
        else {
            if (str1 != null) {
                rval = str1.equals(str2);
            }
        }

        return rval;
    }

    /**
     * Removes leading and trailing space characters only.
     */
    public static String trimSpaces(String value) {
        if (isNotEmpty(value)) {
            // Unlike String.trim, only ' ' is removed, so tabs and newlines stay. start becomes -1
            // when every character is a space, and the result is then "".
            char[] chars = value.toCharArray();
            int last = chars.length - 1;

            int start = 0;
            while (true) {
                if (start > last) {
                    start = -1;
                    break;
                }
                if (chars[start] != ' ') {
                    break;
                }
                start++;
            }

            int end = last;
            while (true) {
                if (end <= start) {
                    end = start;
                    break;
                }
                if (chars[end] != ' ') {
                    break;
                }
                end--;
            }

            if (start != -1 && start <= end) {
                value = value.substring(start, end + 1);
            }
            else {
                value = "";
            }
        }

        return value;
    }

    /**
     * Only values longer than maxLine are touched: their newlines become spaces, and each line is
     * cut at the last space, or failing that the last comma, within the first maxLine characters,
     * keeping the break character and adding "\r\n". ("aaa bbb ccc", 5) gives "aaa \r\nbbb
     * \r\nccc". A stretch with neither break character is appended unbroken.
     */
    public static String wrapText(String value,
                                  int maxLine) {
        StringBuffer sb = new StringBuffer();

        if (!isEmpty(value)) {
            if (value.length() > maxLine) {
                // CRLF is replaced before bare LF, so a Windows line break becomes one space, not
                // two.
                String normalized = StringHelper.replaceAllRecursive(value, "\r\n", " ");
                normalized = StringHelper.replaceAllRecursive(normalized, "\n", " ");

                String nextLine = normalized;
                while (nextLine.length() > maxLine) {
                    String stringSnipped = nextLine.substring(0, maxLine);

                    // looking for spaces and commas as word delimiters that are valid cutting places
                    int lastSpace = stringSnipped.lastIndexOf(" ");

                    if (lastSpace != -1) {
                        sb.append(nextLine.substring(0, lastSpace + 1)).append("\r\n");
                        nextLine = nextLine.substring(lastSpace + 1);
                    }
                    else {
                        int lastComma = stringSnipped.lastIndexOf(",");
                        if (lastComma != -1) {
                            sb.append(nextLine.substring(0, lastComma + 1)).append("\r\n");
                            nextLine = nextLine.substring(lastComma + 1);
                        }
                        else {
                            break;
                        }
                    }
                }
                sb.append(nextLine);
            }
            else {
                sb.append(value);
            }

            value = sb.toString();
        }

        return value;
    }

    public static String capitalizeFirst(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * value must be non-empty, as in capitalize.
     */
    public static String uncapitalize(String value) {
		return value.substring(0, 1).toLowerCase() + value.substring(1);
	}

    /**
     * Splits at the last occurrence of the delimiter and skips one character after it: ("a.b.c",
     * ".") gives ["a.b", "c"]. No occurrence, or empty input, gives an empty list.
     */
    public static List splitAtLast(String valueToSplit, String delimeter) {
        List rval = new ArrayList();

        if (!isEmpty(valueToSplit)) {
            int str1Start = 0;
            int str1Len = -1;
            int length = valueToSplit.length();

            str1Len = valueToSplit.lastIndexOf(delimeter);

            if (str1Start < length &&
                str1Len != -1) {
                rval.add(valueToSplit.substring(str1Start, str1Len));
                rval.add(valueToSplit.substring(str1Len + 1));
            }
        }

        return rval;
    }

    /**
     * A typed variant of splitTrimmed with the same token rules: null gives null and "" gives an
     * empty list.
     */
    public static List<String> splitTrimmedList(String str, String delim) {
        List<String> rval = new ArrayList<String>();

        if (str == null) {
            rval = null;
        }
        else {
            int i = 0;
            int x = str.length();

            while (i < x) {
                int j = str.indexOf(delim, i);

                if (j < 0) {
                    rval.add(str.substring(i).trim());
                    i = x;
                }
                else {
                    rval.add(str.substring(i, j).trim());
                    i = j + delim.length();
                }
            }
        }

        return rval;
    }

    /**
     * Two nulls match, a single null does not, and otherwise equals decides.
     */
    public static boolean equalsNullSafeValue(String value1, String value2) {
        boolean match = false;

        if (value1 == null && value2 == null) {
            match = true;
        }
        else if (value1 == null && value2 != null) {
            match = false;
        }
        else if (value2 == null && value1 != null) {
            match = false;
        }
        else {
            match = value1.equals(value2);
        }

        return match;
    }

    /**
     * Unlike equalsNullSafeValue, two nulls do not match here.
     */
    public static boolean equalsStrict(String value1, String value2) {
        boolean match = false;

        if (value1 == null && value2 == null) {
            match = false;
        }
        else if (value1 == null && value2 != null) {
            match = false;
        }
        else if (value2 == null && value1 != null) {
            match = false;
        }
        else {
            match = value1.equals(value2);
        }

        return match;
    }

    /**
     * Replaces only the first literal match. Null arguments act as "", an empty search value
     * returns str unchanged, and a null newVal deletes the match.
     */
    public static String replaceFirst(String str, String searchVal, String newVal) {
        String rval = "";
        str = nullToEmpty(str);
        searchVal = nullToEmpty(searchVal);
        int position1 = str.indexOf(searchVal);

        if (position1 != -1 && isNotEmpty(searchVal)) {
            StringBuffer sb = new StringBuffer(str);
            rval = sb.replace(position1, position1 + searchVal.length(), nullToEmpty(newVal)).toString();
        }
        else {
            rval = str;
        }

        return rval;
    }

    /**
     * Reversing str and the search value turns the last match into the first. The reversed newVal
     * is put in and the whole is reversed back: ("a-b-c", "-", "+") works on "c-b-a" and gives
     * "a-b+c". StringBuffer.reverse keeps surrogate pairs intact.
     */
    public static String replaceLast(String str, String searchVal, String newVal) {
        String rval = "";
        str = nullToEmpty(str);
        str = reverse(str);
        searchVal = reverse(nullToEmpty(searchVal));

        int position1 = str.indexOf(searchVal);

        if (position1 != -1 && isNotEmpty(searchVal)) {
            StringBuffer sb = new StringBuffer(str);
            rval = sb.replace(position1, position1 + searchVal.length(), reverse(nullToEmpty(newVal))).toString();
            rval = reverse(rval);
        }
        else {
            rval = reverse(str);
        }

        return rval;
    }

    /**
     * Zero or negative length gives "".
     */
    public static String spaces(int length) {
        String rval = "";

        for (int i = 0; i < length; i++) {
            rval += " ";
        }

        return rval;
    }

     /**
      * Concatenation that treats null as "": (null, "b") gives "b".
      */
     public static String joinNonNull(String str1, String str2) {
        String rval = "";

        if (isEmpty(str1)) {
            rval = toStringOrEmptyValue(str2);
        }
        else if (isEmpty(str2)) {
            rval = toStringOrEmptyValue(str1);
        }
        else {
            rval = str1 + str2;
        }

        return rval;
    }

    /**
     * The flag picks which argument is tried first. When both are null or "", the result is "".
     */
    public static String firstNonEmpty(String val1, String val2, boolean useVal1Preference) {
        String rval = "";

        if (useVal1Preference) {
            if (isNotEmpty(val1)) {
                rval = val1;
            }
            else if (isNotEmpty(val2)) {
                rval = val2;
            }
        }
        else {
            if (isNotEmpty(val2)) {
                rval = val2;
            }
            else if (isNotEmpty(val1)) {
                rval = val1;
            }
        }

        return rval;
    }

    public static String firstNonEmptyDefault(String str1, String str2) {
        return firstNonEmpty(str1, str2, true);
    }

    /**
     * Repeats replaceAll until searchVal no longer occurs, so matches formed by a replacement are
     * replaced as well. Replacing "aa" with "a" in "aaaa" gives "aa" and then "a". searchVal must
     * be non-empty and newVal must not contain it, or the recursion never ends. Any null argument
     * returns str1 unchanged.
     */
    public static String replaceAllRecursive(String str1, String searchVal, String newVal) {
        String rval = null;

        if (str1 != null &&
            searchVal != null &&
            newVal != null &&
            str1.indexOf(searchVal) > -1) {
            str1 = replaceAll(str1, searchVal, newVal);
            rval = replaceAllRecursive(str1, searchVal, newVal);
        }
        else {
            rval = str1;
        }

        return rval;
    }

    /**
     * The argument order here is (val1, delim, val2), unlike joinWithSeparatorFlag's (val1, val2,
     * delim).
     */
    public static String joinWithSeparator(String val1, String delim, String val2) {
        return joinWithSeparatorFlag(val1, val2, delim, false);
    }

    /**
     * Joins with delim only when both sides are non-empty. With checkDelim set, a lone side keeps
     * the delimiter: ("", "b", "-", true) gives "-b" and ("a", "", "-", true) gives "a-". Two
     * empty sides give delim with the flag and "" without it.
     */
    public static String joinWithSeparatorFlag(String val1,
                                               String val2,
                                               String delim,
                                               boolean checkDelim) {
        String rval = null;

        if (isEmpty(val1)) {
            //return val2, preceded by delim if checkDelim is true
            if (checkDelim) {
                rval = joinNonNull(delim, val2);
            }
            else {
                rval = toStringOrEmptyValue(val2);
            }
        }
        else if (isEmpty(val2)) {
            //return val1, followed by delim if checkDelim is true
            if (checkDelim) {
                rval = joinNonNull(val1, delim);
            }
            else {
                rval = toStringOrEmptyValue(val1);
            }
        }
        else {
            if (isEmpty(delim)) {
                rval = val1 + val2;
            }
            else {
                rval = val1 + delim + val2;
            }
        }

        return rval;
    }

    /**
     * Returns the text before the first firstDelimeter, but only when secondDelimiter also occurs
     * somewhere: ("a:b;c", ":", ";") gives "a". Otherwise it returns null.
     */
    public static String substringBeforeIfBoth(String s, String firstDelimeter,
            String secondDelimiter) {
        String s1 = null;

        int i = s.indexOf(firstDelimeter);
        int j = s.indexOf(secondDelimiter);

        if (i != -1 && j != -1) {
            s1 = s.substring(0, i);
        }

        return s1;
    }

    /**
     * Slides target across every start position with regionMatches, which folds case when
     * ignoreCase is set. Empty source or target gives false.
     */
    public static boolean containsRegion(String source, String target, boolean ignoreCase) {
        boolean rval = false;

        if (!isEmpty(source) &&
            !isEmpty(target) &&
            source.length() >= target.length()) {
            int position = 0;
            while (position <= source.length() - target.length()) {
                boolean match = source.regionMatches(ignoreCase, position, target, 0, target.length());
                if (match) {
                    rval = true;
                    break;
                }
                position = position + 1;
            }
        }

        return rval;
    }

    /**
     * Prepends zeros up to totalLength characters: ("7", 3) gives "007". Longer values are left
     * alone.
     */
    public static String padZeros(String value, int totalLength) {
        if (value.length() < totalLength) {
            int diff = totalLength - value.length();

            for (int i = 0; i < diff; i++) {
                value = "0" + value;
            }
        }

        return value;
    }

    public static String toStringOrEmptyValue(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * StringTokenizer drops empty entries, and each entry is split on '='. Exactly two parts give
     * name and value; any other count keeps the first part as name with a null value.
     * ("a=1;b;c=2=3", ";") gives {a=1, b=null, c=null}.
     */
    public static Map parseToMap(String propString, String delim) {
        Map props = null;
        StringTokenizer stokenizer = new StringTokenizer(propString, delim);

        props = new HashMap();

        while (stokenizer.hasMoreTokens()) {
            String str = stokenizer.nextToken();
            StringTokenizer tokenizer = new StringTokenizer(str, "=");
            String propName = null;
            String propValue = null;

            if (tokenizer.countTokens() == 2) {
                propName = tokenizer.nextToken();
                propValue = tokenizer.nextToken();
            }
            else {
                propName = tokenizer.nextToken();
            }

            props.put(propName, propValue);
        }

        return props;

    }

    /**
     * Same parsing as parseToMap, but the LinkedHashMap keeps first-insertion order. A repeated
     * name keeps its first position and takes the last value.
     */
    public static Map parseToLinkedMap(String propString, String delim) {
        Map props = null;
        StringTokenizer stokenizer = new StringTokenizer(propString, delim);

        props = new LinkedHashMap();

        while (stokenizer.hasMoreTokens()) {
            String str = stokenizer.nextToken();
            StringTokenizer tokenizer = new StringTokenizer(str, "=");
            String propName = null;
            String propValue = null;

            if (tokenizer.countTokens() == 2) {
                propName = tokenizer.nextToken();
                propValue = tokenizer.nextToken();
            }
            else {
                propName = tokenizer.nextToken();
            }

            props.put(propName, propValue);
        }

        return props;

    }

    /**
     * Same parsing as parseToMap, with names lowercased and values left as they are.
     */
    public static Map parseToLowerKeyMap(String propString, String delim) {
        Map props = null;
        StringTokenizer stokenizer = new StringTokenizer(propString, delim);

        props = new HashMap();

        while (stokenizer.hasMoreTokens()) {
            String str = stokenizer.nextToken();
            StringTokenizer tokenizer = new StringTokenizer(str, "=");
            String propName = null;
            String propValue = null;

            if (tokenizer.countTokens() == 2) {
                propName = tokenizer.nextToken();
                propValue = tokenizer.nextToken();
            }
            else {
                propName = tokenizer.nextToken();
            }

            props.put(propName.toLowerCase(), propValue);
        }

        return props;

    }

    /**
     * Names are lowercased, and a repeated name appends its value after newDelim unless the stored
     * value already ends with it: ("a=1;A=2", ";", ",") gives {a=1,2}. A stored value that is null
     * or "" is replaced, not joined.
     */
    public static Map parseAccumulatingMap(String propString,
                                           String delim,
                                           String newDelim) {
        Map props = null;
        StringTokenizer stokenizer = new StringTokenizer(propString, delim);

        props = new HashMap();

        while (stokenizer.hasMoreTokens()) {
            String str = stokenizer.nextToken();
            StringTokenizer tokenizer = new StringTokenizer(str, "=");
            String propName = null;
            String propValue = null;

            if (tokenizer.countTokens() == 2) {
                propName = tokenizer.nextToken();
                propValue = tokenizer.nextToken();
            }
            else {
                propName = tokenizer.nextToken();
            }

            propName = propName.toLowerCase();
            Object mapValue = props.get(propName);

            if (isNotEmpty(mapValue)) {
                String currentValue = (String)mapValue;
                String newValue = null;

                if (currentValue.endsWith(newDelim)) {
                    newValue = currentValue + propValue;
                }
                else {
                    newValue = currentValue + newDelim + propValue;
                }

                props.put(propName, newValue);
            }
            else {
                props.put(propName, propValue);
            }
        }

        return props;

    }

    /**
     * startX is passed on as the row and startY as the column. The -1 ends select the grid edges.
     */
    public static void writeGrid(char[][] grid, int startX, int startY, String str) {
        writeGridRegion(grid, startX, -1, startY, -1, str);
    }

    /**
     * Writes str into grid from 1-based startRow and startCol. Ends are 1-based and inclusive. An
     * end that is negative or beyond the grid, a row end before its start, or a column end not
     * past its start falls back to the grid edge.
     * grid needs at least one row, and all rows are taken as wide as row 0.
     */
    public static void writeGridRegion(char[][] grid,
                                       int startRow,
                                       int endRow,
                                       int startCol,
                                       int endCol,
                                       String str) {
        int rows = grid.length;
        int cols = grid[0].length;

        int row = startRow - 1;
        int column = startCol - 1;
        int lastRow = endRow - 1;
        int lastColumn = endCol - 1;

        if (endRow < 0 || endRow < startRow || endRow > rows) {
            lastRow = rows - 1;
        }
        if (endCol < 0 || endCol <= startCol || endCol > cols) {
            lastColumn = cols - 1;
        }

        // A start outside the region writes nothing.
        if (row >= 0 && row <= lastRow &&
            column >= 0 && column <= lastColumn) {
            for (int i = 0; i < str.length(); i++) {
                grid[row][column] = str.charAt(i);

                // On passing the region's last column, the rest of str restarts at startCol on the
                // next row. Text past the last row is dropped: writeGrid on a 3 by 3 grid with
                // "abcdefghij" fills "abc", "def", "ghi" and loses "j".
                if (++column > lastColumn) {
                    //write the rest on the next row of the region from our beginning column
                    if (row < lastRow) {
                        writeGridRegion(grid, startRow + 1, endRow, startCol, endCol, str.substring(i + 1));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Splits the text into line buffers on '\n' and pads missing lines up to lineNum, which is
     * 1-based. The chosen line is padded with spaces to offSet characters, and stringToInsert goes
     * in at 1-based column offSet: ("ab\ncd", "X", 2, 2) gives "ab\ncXd\n". Every output line ends
     * with '\n', and NUL characters become spaces.
     */
    public static String insertAtLine(String linesToAlter, String stringToInsert, int lineNum, int offSet) {
        String rval = linesToAlter;
        List newAry = new ArrayList();

        StringBuffer curLine = new StringBuffer();

        char[] curAry = linesToAlter.toCharArray();

        for (int i = 0; i < curAry.length; i++) {
            // A buffer joins the list when its first character or a newline arrives. So "a\n\nb"
            // yields three lines with an empty middle one, while a trailing newline adds no empty
            // line.
            if (curLine.length() == 0) {
                newAry.add(curLine);
            }

            if ('\n' != curAry[i]) {
                if (curAry[i] == 0x00) {
                    curLine.append(" ");
                }
                else {
                    curLine.append(curAry[i]);
                }
            }
            else {
                curLine = new StringBuffer();
            }
        }

        if (newAry.size() < lineNum) {
            for (int i = newAry.size(); i < lineNum; i++) {
                newAry.add(new StringBuffer());
            }
        }

        StringBuffer existingLine = (StringBuffer)newAry.get(lineNum - 1);

        while (existingLine.length() < offSet) {
            existingLine.append(" ");
        }

        int startPoint = offSet - 1;

        startPoint = (startPoint >= 0 ? startPoint : 0);
        existingLine.insert(startPoint, stringToInsert);
        rval = "";

        for (Iterator iter = newAry.iterator(); iter.hasNext(); ) {
            StringBuffer line = (StringBuffer)iter.next();
            rval += line.toString() + "\n";
        }

        return rval;
    }

    /**
     * Rows are concatenated with no separators and NUL cells become spaces: {{'a', 0}, {'b', 'c'}}
     * gives "a bc".
     */
    public static String gridToString(char[][] grid) {
        StringBuffer rval = new StringBuffer();
        int wat = grid.length;

        for (int i = 0; i < wat; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                if (grid[i][j] == 0x00) {
                    rval.append(" ");
                }
                else {
                    rval.append(grid[i][j]);
                }
           }
        }

        return rval.toString();
    }

    /**
     * Pairs are applied in order, so later pairs see earlier results. Search values must be
     * Strings, and a null replacement deletes. A pair is skipped when its search text is empty or
     * occurs in its replacement, which would keep replaceAllRecursive going forever. Arrays of
     * unequal length leave str unchanged.
     */
    public static String replaceAllPairs(String str,
                                         Object[] searchValues,
                                         Object[] newValues) {
        String rval = str;

        if (searchValues != null && newValues != null) {
            if (searchValues.length == newValues.length) {
                for (int i = 0; i < searchValues.length; i++) {
                    String val1 = (String)searchValues[i];
                    String val2 = "";

                    if (newValues[i] != null) {
                        val2 = String.valueOf(newValues[i]);
                    }

                    if (isNotEmpty(val1) && val2.indexOf(val1) == -1) {
                        rval = replaceAllRecursive(rval, val1, val2);
                    }
                }
            }
        }

        return rval;
    }

    /**
     * Empty or null on either side gives false, even where indexOf would find "".
     */
    public static boolean isContainedIn(String s1, String container) {
        boolean rval = false;

        if (!isEmpty(s1) && !isEmpty(container)) {
            int i = container.indexOf(s1);

            if (i > -1) {
                rval = true;
            }
        }

        return rval;
    }

    /**
     * Cuts before the last delimiter: ("a.b.c", ".") gives "a.b". With no delimiter, or an empty
     * original, the original is returned.
     */
    public static String substringBeforeLast(String original, String delimeter) {
        String rval = original;

        if (!isEmpty(original) &&
            -1 != original.lastIndexOf(delimeter)) {
            rval = original.substring(0, original.lastIndexOf(delimeter));
        }

        return rval;
    }

    /**
     * Null and "" are returned as given.
     */
    public static String reverse(String value) {
        String rval = value;

        if (!isEmpty(value)) {
            StringBuffer sb = new StringBuffer(value);
            rval = sb.reverse().toString();
        }

        return rval;
    }

    public static String nullToEmptyValue(String string) {
        return string == null ? "" : string;
    }

    /**
     * Apostrophes are doubled, and then each '&' becomes '||'&'||', which puts the ampersand in
     * its own quoted literal joined by ||. The second step inserts apostrophes, so running it
     * first would get them doubled. "O'Brien & Co" gives "O''Brien '||'&'||' Co". Null gives "".
     */
    public static String escapeSql(String original) {
        String rval = original;

        //escape the apostrophe first, then the ampersand
        rval = replaceAll(rval, "'", "''");
        rval = replaceAll(rval, "&", "'||'&'||'");

        return rval;
    }

    /**
     * Lines are split on "\n" and trimmed by splitToStringArray, existing backspaces are removed,
     * and a backspace goes after every insertEveryLength characters, though not at the very end.
     * insertCt shifts each position past the markers already added: ("abcdefg", "3") gives
     * "abc\bdef\bg" and "abcdef" gives "abc\bdef". A non-numeric length makes Integer.valueOf
     * throw.
     */
    public static String insertEvery(String text, String insertEveryLength) {
        StringBuffer sb = new StringBuffer();
        if (isNotEmpty(text)) {
            String[] strArray = splitToStringArray(text,
                                                   "\n");
            for (int i = 0; i < strArray.length; i++) {
                String nextVal = strArray[i].replaceAll("\b", "");
                StringBuffer nextVal1 = new StringBuffer(nextVal);
                int insertEvery = isNotEmpty(insertEveryLength) ? Integer.valueOf(insertEveryLength) : -1;
                if (insertEvery > 0) {
                    // Insert a backspace marker every x amt of characters in each line
                    int insertCt = 0;

                    for (int i2 = 0;
                         i2 < nextVal.length() && nextVal.length() > i2 + insertEvery;
                         i2 = i2 + insertEvery) {
                         nextVal1.insert(i2 + insertCt + insertEvery, "\b");
                         insertCt++;
                    }

                    sb.append(nextVal1);
                }
                else {
                    sb.append(nextVal);
                }

                if (i != strArray.length - 1) {
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Lowercases first, then each "_x" becomes "X": "ORDER_ID" gives "orderId".
     */
    public static String snakeToCamel(String val) {
        val = val.toLowerCase();
        while (val.contains("_")) {
            Character next = val.charAt(val.indexOf("_") + 1);
            String nextCap = next.toString().toUpperCase();
            val = val.replaceFirst("_"+next, nextCap);
        }
        return val;
    }

    /**
     * Null on either side is treated as "".
     */
    public static String prepend(Object source, String prefix) {
        return (prefix == null ? "" : prefix) + (source == null ? "" : String.valueOf(source));
    }

    public static String append(Object source, String suffix) {
        return (source == null ? "" : String.valueOf(source)) + (suffix == null ? "" : suffix);
    }

    /**
     * "Order_ID " gives "orderid": underscores go before trimming and lowercasing.
     */
    public static String normalizeKey(String source) {
        return source.replaceAll("_", "").trim().toLowerCase();
    }

    public static String[] emptyStrings(int length) {
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = "";
        }
        return result;
    }

    /**
     * Length of the value's text. Null gives 0.
     */
    public static int lengthOf(Object value) {
        return toStringOrEmpty(value).length();
    }

    /**
     * Measures the raw length without trimming, so surrounding whitespace counts. Null gives 0.
     */
    public static int trimmedLength(String value) {
        return nullToEmpty(value).length();
    }

    public static String defaultIfBlank(String string, String defaultString) {
        return isBlank(string) ? defaultString : string;
    }

    /**
     * String.split on "_" drops only empty pieces, so "a__b_" gives "ab".
     */
    public static String removeUnderscores(String val) {
        String result = val;
        if (!isEmpty(val) && val.indexOf("_") != -1) {
            String[] parts = val.split("_");
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < parts.length; i++) {
                buff.append(parts[i]);
            }
            result = buff.toString();
        }
        return result;
    }

    /**
     * Deletes every literal occurrence of each word, then wraps the result in asterisks. Null or
     * "" source gives "**".
     */
    public static String maskWords(String source, String[] args) {
        String result = source;
        if (isNotEmpty(result)) {
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    result = result.replace(args[i], "");
                }
            }
        }
        else {
            result = "";
        }
        return "*"+result+"*";
    }

    /**
     * The prefix runs up to and including the first '-', and the rest is parsed and incremented:
     * "UM-41" gives "UM-42". Without a '-', the prefix is "" and the whole value is the number, so
     * "7" gives "8". Null or "" starts at "UM-1".
     */
    public static String nextSequenceId(String source) {
        String result = "";
        if (source == null || "".equals(source)) {
            result = "UM-1";
        }
        else {
            String tempStr1 = source.substring(0, source.indexOf("-") + 1);
            String tempStr2 = source.replace(tempStr1, "");
            int x = Integer.parseInt(tempStr2);
            x++;
            result = tempStr1 + x;
        }
        return result;
    }

    /**
     * Names are split with String.split, so delim is a regex. For each name, all keys are scanned
     * by their text, and non-empty values are joined with "/" whatever delim is: ("," , "a,b",
     * {a=1, b=2}) gives "1/2".
     */
    public static String joinMappedValues(String delim, String source, Map data) {
        StringBuffer result = new StringBuffer();
        String[] dataNames = source.split(delim);
        for (int i = 0; i < dataNames.length; i++) {
            String string = dataNames[i];
            Set keys = data.keySet();
            for (Object key : keys) {
                if (string.equals(key.toString())) {
                    if (data.get(key) != null && !isEmpty(data.get(key).toString())) {
                        if (!isEmpty(result.toString())) {
                            result.append("/");
                        }
                        result.append(data.get(key));
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * The first character is uppercased and every later A to Z capital gets a space before it:
     * "orderLineId" gives "Order Line Id".
     */
    public static String splitCamelCase(String camelCase) {
        StringBuffer normalCase = new StringBuffer();
        if (isNotEmpty(camelCase)) {
            for (int i = 0; i < camelCase.length(); i++) {
                String nextChar = camelCase.substring(i, i + 1);
                if (UPPER_ALPHABET.contains(nextChar) && i != 0) {
                     normalCase.append(" ").append(nextChar);
                }
                else if (i == 0) {
                     normalCase.append(nextChar.toUpperCase());
                }
                else {
                     normalCase.append(nextChar);
                }
            }
        }
        return normalCase.toString();
    }

    /**
     * Finds the first trimmed line containing "ORA-" and returns it from that marker on. With no
     * such line the source comes back unchanged, and null or "" gives "".
     */
    public static String extractOracleError(String source) {
        String rtnValue = source;
        if (isEmpty(source)) {
            rtnValue = "";
        }
        else {
            List<String> messages = StringHelper.splitTrimmedList(source, "\n");
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    String s = messages.get(i);
                    int pos = s.indexOf("ORA-");
                    if (pos > -1) {
                        rtnValue = s.substring(pos);
                        break;
                    }
                }
            }
        }
        return rtnValue;
    }

    public static boolean equalsNullEqual(String value1, String value2) {
        //null and empty string are treated alike
        boolean match = false;

        // isEmpty folds null and "" together, so (null, "") matches.
        if (isEmpty(value1) && isEmpty(value2)) {
            match = true;
        }
        else if (isEmpty(value1) && isNotEmpty(value2)) {
            match = false;
        }
        else if (isEmpty(value2) && isNotEmpty(value1)) {
            match = false;
        }
        else {
            match = value1.equals(value2);
        }

        return match;
    }

    /**
     * Zero or negative times gives "".
     */
    public static String repeatString(String source, int times) {
        StringBuffer stringSoFar = new StringBuffer("");

        while (times > 0) {
            stringSoFar.append(source);
            times--;
        }

        return stringSoFar.toString();
    }

    // LET'S DEMO
    public static void main(String[] args) {
        // Runs only the character filter demo.
        printFilterDemo();
    }

    /**
     * The empty strings exercise the early returns: an empty source or an empty filter makes
     * retainChars and removeChars return the source unchanged.
     */
    private static void printFilterDemo() {
        String ACCEPTABLE = "QWERTYUIOPSDFGHJKLZXCVBNM12345";
        String MULTI_PURPOSE_SM = "@#$@#$ASFSDFAG1232132@@#ADFWD#$@#%SDD8789%^()FSD#$%SDF#$%^SDF^WER(2312)SF DDFA$SAFD@*(*)ASF FASDF#$%#$%";
        String BulkImport = "";
        String bailOutTest = "";
        String NON_SPECIAL_CHARACTERS = "!@#$%^&*()";

        System.out.println(retainChars(MULTI_PURPOSE_SM, ACCEPTABLE));
        System.out.println(retainChars(MULTI_PURPOSE_SM, bailOutTest));
        System.out.println(retainChars(BulkImport, ACCEPTABLE+" "));

        System.out.println(removeChars(MULTI_PURPOSE_SM, NON_SPECIAL_CHARACTERS));
        System.out.println(removeChars(MULTI_PURPOSE_SM, bailOutTest));
        System.out.println(removeChars(BulkImport, NON_SPECIAL_CHARACTERS));
    }

    /**
     * Keeps only characters that occur in acceptableChars: ("a1b2", "12") gives "12". An empty
     * source or filter returns source as given instead of filtering it.
     */
    public static String retainChars(String source, String acceptableChars) {
        StringBuilder result = new StringBuilder();
        if (!isEmpty(source) && !isEmpty(acceptableChars)) {
            for (int i = 0; i < source.length(); i++) {
                String nextChar = source.substring(i, i+1);
                if (acceptableChars.contains(nextChar)) {
                    result.append(nextChar);
                }
            }
            source = result.toString();
        }
        return source;
    }


    /**
     * Drops characters that occur in unacceptableChars: ("a1b2", "12") gives "ab". An empty source
     * or filter returns source as given.
     */
    public static String removeChars(String source, String unacceptableChars) {
        StringBuilder result = new StringBuilder();
        if (!isEmpty(source) && !isEmpty(unacceptableChars)) {
            for (int i = 0; i < source.length(); i++) {
                String nextChar = source.substring(i, i+1);
                if (!unacceptableChars.contains(nextChar)) {
                    result.append(nextChar);
                }
            }
            source = result.toString();
        }
        return source;
    }

    /**
     * Compares lowercased copies. An empty source gives false, while a non-empty source with "" to
     * look for gives true.
     */
    public static boolean containsIgnoreCase(String source, String lookFor) {
        boolean containsIgnCase = false;
        if (!isEmpty(source)) {
            String lookForLowerCase = lookFor;
            if (!isEmpty(lookFor)) {
                lookForLowerCase = lookFor.toLowerCase();
            }
            if (source.toLowerCase().indexOf(lookForLowerCase) > -1) {
                containsIgnCase = true;
            }
        }

        return containsIgnCase;
    }

    /**
     * The whole string must match, and the pattern is compiled on every call.
     */
    public static boolean matchesRegex(String source, String expression) {
        Pattern pat = Pattern.compile(expression);
        Matcher staw = pat.matcher(source);
        return staw.matches();
    }

    /**
     * True if the pattern matches anywhere in source.
     */
    public static boolean findRegex(String source, String expression) {
        Pattern pat = Pattern.compile(expression);
        Matcher staw = pat.matcher(source);
        return staw.find();
    }

    /**
     * Matcher.find(int) resets the matcher and starts at fromIndex. An index outside the string
     * makes it throw.
     */
    public static boolean findRegexFrom(String source, String expression, int fromIndex) {
        Pattern pat = Pattern.compile(expression);
        Matcher staw = pat.matcher(source);
        return staw.find(fromIndex);
    }

    /**
     * Counts non-overlapping matches by recursing on the text after each one: ("aaaa", "aa") gives
     * 2. A blank source or token gives 0, so whitespace tokens are never counted. The recursion
     * depth equals the count.
     */
    public static int countOccurrences(String source, String token) {
        int count = 0;

        if (!isEmptyOrBlank(source) &&
            !isEmptyOrBlank(token) &&
            source.indexOf(token) >= 0) {

            //just use recursion
            int positionFrom = source.indexOf(token);
            int total = positionFrom + token.length();
            String substringFrom = source.substring(total);
            count = 1 + countOccurrences(substringFrom, token);
        }

        return count;
    }

    /**
     * Prints splitCamelCase applied to one sample sentence.
     */
    private static void printDemo() {
        System.out.println(splitCamelCase("theApplicationHasRequestedReadAccessToAFileOnTheMachine.DoYouWantToAllowThisAction?"));
    }

}
