/*
 * Builds a map from font name to file path by scanning fixed system folders and reading each
 * file's binary tables directly. getFontPaths walks the folders, readFontName checks the header
 * and looks for the 'name' entry in the table directory, and readName picks the English full name
 * from that table's records. A file that fails any step adds nothing. The map is keyed by name, so
 * a later file with the same name replaces the earlier one's path.
 */
package com.km.beachframes.sticker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * The fonts installed on the device: each font file in the system font folders, under the full
 * font name that its TrueType 'name' table holds.
 */
public class FontMap {

	private static final String[] FONT_FOLDERS = { "/system/fonts", "/system/font", "/data/fonts" };

	/**
	 * Font name to font file path. Files that hold no readable name are left out.
	 */
	public static HashMap<String, String> getFontPaths() {
		HashMap<String, String> fonts = new HashMap<String, String>();
		for (String folder : FONT_FOLDERS) {
			File[] files = new File(folder).listFiles();
			// listFiles returns null for a folder that is missing or can't be read, so such a
			// folder is skipped.
			if (files == null) {
				continue;
			}
			for (File file : files) {
				String name = readFontName(file);
				if (name != null) {
					fonts.put(name, file.getAbsolutePath());
				}
			}
		}
		return fonts;
	}

	/**
	 * The full font name (name id 4), in English where the table marks a language, or null
	 * when the file is not a TrueType or OpenType font.
	 */
	private static String readFontName(File file) {
		RandomAccessFile in = null;
		try {
			in = new RandomAccessFile(file, "r");
			int version = in.readInt();
			if (version != 0x00010000 && version != 0x4F54544F) {
				return null;
			}
			int tableCount = in.readUnsignedShort();
			// Skips the three shorts that end the 12-byte header; the table records start right
			// after it.
			in.skipBytes(6);
			for (int i = 0; i < tableCount; i++) {
				int tag = in.readInt();
				// Each table record is 16 bytes: tag, checksum (skipped), offset, then length
				// (skipped).
				in.skipBytes(4);
				int offset = in.readInt();
				in.skipBytes(4);
				// 'name'
				if (tag == 0x6E616D65) {
					return readName(in, offset);
				}
			}
		} catch (IOException e) {
			// not a font file that can be read
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * Mac records (platform 1) hold single-byte text, Unicode and Windows records (0 and 3)
	 * UTF-16BE.
	 */
	private static String readName(RandomAccessFile in, int tableOffset) throws IOException {
		in.seek(tableOffset + 2);
		// The name table starts with format, count and the offset of its string storage, which is
		// relative to the table; its 12-byte records follow from byte 6.
		int count = in.readUnsignedShort();
		int stringsOffset = tableOffset + in.readUnsignedShort();
		for (int i = 0; i < count; i++) {
			in.seek(tableOffset + 6 + i * 12);
			int platform = in.readUnsignedShort();
			in.skipBytes(2);
			int language = in.readUnsignedShort();
			int nameId = in.readUnsignedShort();
			int length = in.readUnsignedShort();
			int offset = in.readUnsignedShort();
			boolean english = (platform == 1 && language == 0) || (platform == 3 && language == 0x409)
					|| platform == 0;
			if (nameId == 4 && english) {
				byte[] bytes = new byte[length];
				in.seek(stringsOffset + offset);
				in.readFully(bytes);
				return new String(bytes, platform == 1 ? "ISO-8859-1" : "UTF-16BE");
			}
		}
		return null;
	}
}
