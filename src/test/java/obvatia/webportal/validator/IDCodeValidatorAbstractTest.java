/*
 * Tests doesMatchConfiguration, which decides whether a code fits a label configuration's prefix
 * and number range. Going by these cases, the last argument chooses how the number is read: 1 as
 * decimal and 2 as base 16.
 */
package obvatia.webportal.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;

import org.junit.Test;

public class IDCodeValidatorAbstractTest {

	private static UniqueIdConfiguration configuration(String prefix, long from, long to) {
		UniqueIdConfiguration c = new UniqueIdConfiguration();
		c.setPrefix(prefix);
		c.setRangeFrom(from);
		c.setRangeTo(to);
		return c;
	}

	@Test
	public void codeMatchesOnPrefixAndRange() {
		UniqueIdConfiguration c = configuration("R", 1, 500);
		// Both ends of the range are inclusive, and R0000500 is its top. The prefix matches in
		// either case, and 0 lies below the start of 1.
		assertTrue(IDCodeValidatorAbstract.doesMatchConfiguration(c, "R0000500", 1));
		assertTrue(IDCodeValidatorAbstract.doesMatchConfiguration(c, "r0000001", 1));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "R0000501", 1));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "R0000000", 1));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "X0000001", 1));
		// A code with no number, or with a non-digit in its number, does not match.
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "R", 1));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "R00000A1", 1));
	}

	@Test
	public void hexadecimalFormatReadsTheNumberInBase16() {
		UniqueIdConfiguration c = configuration("", 1, 255);
		// 00FF in base 16 is 255, the top of the range, while 0100 is 256. Read as decimal, 00FF
		// is not a number.
		assertTrue(IDCodeValidatorAbstract.doesMatchConfiguration(c, "00FF", 2));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "0100", 2));
		assertFalse(IDCodeValidatorAbstract.doesMatchConfiguration(c, "00FF", 1));
	}
}
