/*
 * Keeps a growable sequence of bits packed into int words, with size counting the bits in use.
 * appendBit grows storage through ensureCapacity and then sets the bit. appendBits feeds the low
 * numBits of a value through appendBit, most significant first. clone gives a fresh instance with
 * its own copy of the word array. equals and hashCode compare size and the whole word array.
 */
package bitarray;

import java.util.Arrays;

/**
 * <p>A simple, fast array of bits, represented compactly by an array of ints internally.</p>
 */
public final class BitArray implements Cloneable {

	public int[] words;
	public int size;

	public BitArray() {
		size = 0;
		words = new int[1];
	}

	public void appendBit( boolean bit ) {
		ensureCapacity( size + 1 );
		if( bit ) {
			// Bit i sits in word i/32 at position i & 31, so bit 0 is the low bit of words[0]; for
			// size 37 the new bit is bit 5 of words[1].
			words[ size / 32 ] |= 1 << ( size & 0x1F );
		}
		size++;
	}

	public void appendBits( int value, int numBits ) {
		if( numBits < 0 || numBits > 32 ) {
			throw new IllegalArgumentException( "Num bits must be between 0 and 32" );
		}
		ensureCapacity( size + numBits );
		// For value 6 and numBits 3 this appends 1, 1, 0, the high bit first.
		for( int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft-- ) {
			appendBit( ( ( ( value >> ( numBitsLeft - 1 ) ) & 0x01 ) == 1 ) );
		}
	}

	/**
	 * <p>Ensure that the internal storage has room for n bits.</p> 
	 * @param size bits
	 */
	public void ensureCapacity( int size ) {
		if( size > ( words.length << 5 ) ) {
			// Grows to exactly enough words with no spare room: 33 bits on one word gives (33 +
			// 31) / 32 = 2 words, and the old words are copied over so set bits survive.
			int[] newBits = new int[ ( size + 31 ) / 32 ];
			System.arraycopy( words, 0, newBits, 0, words.length );
			words = newBits;
		}
	}

	@Override
	public Object clone() {
		int[] newBits = new int[ words.length ];
		System.arraycopy( words, 0, newBits, 0, newBits.length );
		BitArray copy = new BitArray( 0 );
		copy.words = newBits;
		copy.size = size;
		return copy;
	}

	public boolean getBit( int i ) {
		return ( words[ i / 32 ] & ( 1 << ( i & 0x1F ) ) ) != 0;
	}

	public int getSizeInBytes() {
		return ( size + 7 ) / 8;
	}

	/**
	 * <p>An array of size clear bits.</p>
	 */
	public BitArray( int size ) {
		this.size = size;
		words = new int[ ( size + 31 ) / 32 ];
	}

	@Override
	public boolean equals( Object o ) {
		if( !( o instanceof BitArray ) ) {
			return false;
		}
		BitArray other = (BitArray) o;
		return size == other.size && Arrays.equals( words, other.words );
	}

	@Override
	public int hashCode() {
		return 31 * size + Arrays.hashCode( words );
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder( 1 + size + ( size / 8 ) );
		for( int i = 0; i < size; i++ ) {
			// A space comes before each group of eight, so 10 bits print as a space, eight marks,
			// a space and two marks.
			if( ( i & 0x07 ) == 0 ) {
				result.append( ' ' );
			}
			result.append( getBit( i ) ? 'X' : '.' );
		}
		return result.toString();
	}

}
