package unnamed;

/**
 * A non-negative decimal number kept as a long scaled by 10^9, so it computes without floating
 * point. The operations change this number.
 */
public class FixedDecimal {

	private static final long SCALE = 1000000000L;

	private static final int DIGITS = 9;

	/** The number times SCALE. */
	private long value;

	/**
	 * Parses digits with an optional decimal point, e.g. "2.5"; digits past the ninth decimal are
	 * dropped.
	 */
	public FixedDecimal(String s) {
		int dot = s.indexOf('.');
		String whole = (dot < 0) ? s : s.substring(0, dot);
		value = (whole.length() == 0) ? 0 : Long.parseLong(whole) * SCALE;
		if (dot >= 0) {
			long unit = SCALE;
			for (int i = dot + 1; i < s.length() && i <= dot + DIGITS; i++) {
				unit /= 10;
				value += (s.charAt(i) - '0') * unit;
			}
		}
	}

	public FixedDecimal(FixedDecimal other) {
		value = other.value;
	}

	public FixedDecimal(int i) {
		value = i * SCALE;
	}

	public void multiply(int factor) {
		value *= factor;
	}

	public void subtract(FixedDecimal other) {
		value -= other.value;
	}

	/**
	 * Raises this number to the exponent: the whole part by repeated multiplication, each binary
	 * digit of the fraction by the matching repeated square root (2^0.75 = 2^0.5 * 2^0.25).
	 */
	public void power(FixedDecimal exponent) {
		long base = value;
		long result = SCALE;
		for (long n = exponent.value / SCALE; n > 0; n--) {
			result = mul(result, base);
		}
		long fraction = exponent.value % SCALE;
		long root = base;
		for (int bit = 0; bit < 32 && fraction > 0; bit++) {
			root = sqrt(root);
			fraction *= 2;
			if (fraction >= SCALE) {
				result = mul(result, root);
				fraction -= SCALE;
			}
		}
		value = result;
	}

	/** Rounds to the nearest whole number, halves up. */
	public void round() {
		value = (value + SCALE / 2) / SCALE * SCALE;
	}

	/** The whole part. */
	public int toInt() {
		return (int) (value / SCALE);
	}

	/** a * b / SCALE, split so that no partial product overflows. */
	private static long mul(long a, long b) {
		long ah = a / SCALE, al = a % SCALE;
		return ah * b + al * (b / SCALE) + al * (b % SCALE) / SCALE;
	}

	/** a * SCALE / b by long division, one decimal digit at a time. */
	private static long div(long a, long b) {
		long q = a / b, rem = a % b;
		for (int i = 0; i < DIGITS; i++) {
			rem *= 10;
			q = q * 10 + rem / b;
			rem %= b;
		}
		return q;
	}

	/** The square root of a scaled number, by Newton's method from above. */
	private static long sqrt(long v) {
		if (v == 0) {
			return 0;
		}
		long r = (v > SCALE) ? v : SCALE;
		while (true) {
			long next = (r + div(v, r)) / 2;
			if (next >= r) {
				return r;
			}
			r = next;
		}
	}
}
