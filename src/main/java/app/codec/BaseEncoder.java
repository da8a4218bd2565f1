package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte, numeric and text compaction routines producing PDF417 codewords.
 */
public abstract class BaseEncoder {
	public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

	public static final byte[] reverseA = new byte[128];
	public static final byte[] reverseB = new byte[128];
	/** Mixed submode values 0 to 29; 0 marks a latch or shift code. */
	public static final byte[] alphabetA = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};
	/** Punctuation submode values 0 to 29; 0 marks the alpha latch. */
	public static final byte[] alphabetB = {59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};

	public static boolean isLowerOrSpace(char ch) {
		return ch == ' ' || ch >= 'a' && ch <= 'z';
	}

	public static boolean isUpperOrSpace(char ch) {
		return ch == ' ' || ch >= 'A' && ch <= 'Z';
	}

	static {
		Arrays.fill(reverseA, (byte) -1);
		for (int i = 0; i < alphabetA.length; i++) {
			byte b = alphabetA[i];
			if (b > 0) {
				reverseA[b] = (byte) i;
			}
		}
		Arrays.fill(reverseB, (byte) -1);
		for (int i = 0; i < alphabetB.length; i++) {
			byte b = alphabetB[i];
			if (b > 0) {
				reverseB[b] = (byte) i;
			}
		}
	}

	public static void encodeBytes(byte[] bytesToEncode, int length, int startMode, StringBuilder results) {
		if (length == 1 && startMode == 0) {
			results.append('\u0391');
		} else if (length % 6 == 0) {
			results.append('\u039c');
		} else {
			results.append('\u0385');
		}
		int i = 0;
		if (length >= 6) {
			char[] chars = new char[5];
			while (length - i >= 6) {
				long t = 0;
				for (int j = 0; j < 6; j++) {
					t = (t << 8) + (bytesToEncode[i + j] & 0xff);
				}
				for (int j = 0; j < 5; j++) {
					chars[j] = (char) (t % 900);
					t /= 900;
				}
				for (int j = 4; j >= 0; j--) {
					results.append(chars[j]);
				}
				i += 6;
			}
		}
		for (; i < length; i++) {
			results.append((char) (bytesToEncode[i] & 0xff));
		}
	}

	public static void encodeDigits(int start, int length, String digits, StringBuilder results) {
		StringBuilder buffer = new StringBuilder(length / 3 + 1);
		BigInteger num900 = BigInteger.valueOf(900);
		BigInteger num0 = BigInteger.valueOf(0);
		for (int i = 0; i < length; ) {
			buffer.setLength(0);
			int n = Math.min(44, length - i);
			int begin = start + i;
			String subString = "1" + digits.substring(begin, begin + n);
			BigInteger b = new BigInteger(subString);
			do {
				buffer.append((char) b.mod(num900).intValue());
				b = b.divide(num900);
			} while (!b.equals(num0));
			for (int j = buffer.length() - 1; j >= 0; j--) {
				results.append(buffer.charAt(j));
			}
			i += n;
		}
	}

	/**
	 * Performs text compaction of {@code length} characters of {@code data}, starting at {@code dst}.
	 *
	 * @param initMode starting submode: upper (0), lower (1), mixed (2) or punctuation (3)
	 * @return the submode in effect after the last character
	 */
	public static int encodeText(CharSequence data, int dst, int length, StringBuilder results, int initMode) {
		StringBuilder temp = new StringBuilder(length);
		int submode = initMode;
		int index = 0, cur;
		while (true) {
			cursor:
			{
				cur = data.charAt(dst + index);
				switch (submode) {
					case 0:
						if (isUpperOrSpace((char) cur)) {
							cur = cur == ' ' ? 0x1A : cur - 65;
							temp.append((char) cur);
							break cursor;
						}

						if (isLowerOrSpace((char) cur)) {
							temp.append((char) 0x1B);
							submode = 1; // Change submode and try again
							break;
						}

						if (reverseA[cur] != -1) {
							temp.append((char) 0x1C);
							submode = 2; // Switch to mixed mode and try again
							break;
						}

						temp.append((char) 0x1D);
						temp.append((char) reverseB[cur]);
						break cursor;
					case 1:
						if (isLowerOrSpace((char) cur)) {
							cur = cur == ' ' ? 0x1A : cur - 97;
							temp.append((char) cur);
							break cursor;
						}

						if (isUpperOrSpace((char) cur)) {
							temp.append((char) 0x1B);
							cur = cur - 65;
							temp.append((char) cur);
							break cursor;
						}

						if (reverseA[cur] != -1) {
							temp.append((char) 0x1C);
							submode = 2; // Switch to mixed mode and try again
							break;
						}

						temp.append((char) 0x1D);
						temp.append((char) reverseB[cur]);
						break cursor;
					case 2:
						if (reverseA[cur] != -1) {
							temp.append((char) reverseA[cur]);
							break cursor;
						}

						if (isUpperOrSpace((char) cur)) {
							temp.append((char) 0x1C);
							submode = 0; // Switch to uppercase and try again
							break;
						}

						if (isLowerOrSpace((char) cur)) {
							temp.append((char) 0x1B);
							submode = 1; // Switch to lowercase and try again
							break;
						}

						if (dst + index + 1 < length && reverseB[data.charAt(dst + index + 1)] != -1) {
							temp.append((char) 0x19);
							submode = 3; // Switch to punctuation mode and try again
							break;
						}

						temp.append((char) 0x1D);
						temp.append((char) reverseB[cur]);
						break cursor;
					default:
						if (reverseB[cur] != -1) {
							temp.append((char) reverseB[cur]);
							break cursor;
						}

						temp.append((char) 0x1D);
						submode = 0; // Restart uppercase mode
				}

				continue; // No data processed, so try the same character again.
			}
			if (++index >= length) {
				break;
			}
		}

		// Combine each pair of submode values into one codeword.
		for (int i = 0, start = 0; i < temp.length(); i++) {
			if (i % 2 == 0) {
				start = temp.charAt(i);
				continue;
			}
			start = temp.charAt(i) + start * 30;
			results.append((char) start);
		}
		// If the number of submode values is odd, we pad with a punctuation switch.
		if (temp.length() % 2 != 0) {
			results.append((char) (temp.charAt(temp.length() - 1) * 30 + 29));
		}
		return submode;
	}
}
