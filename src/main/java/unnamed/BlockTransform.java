package unnamed;

/**
 * One pass of a circuit over its CipherState; the byte arrays are part of the shape only.
 */
interface BlockTransform {
	void permute(byte[] in, byte[] out);
}
