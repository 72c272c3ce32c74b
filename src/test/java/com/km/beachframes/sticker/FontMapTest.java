/*
 * Builds a folder holding a real TrueType font, a hand-written OpenType file and a file that is
 * not a font. It points FontMap's private static FONT_FOLDERS at that folder by reflection and
 * checks that getFontPaths maps each font's English full name to its absolute path and skips the
 * other file. The folder array is changed in place and put back afterwards.
 */
package com.km.beachframes.sticker;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FontMapTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A DejaVu font (Mac name records), an OpenType font whose names are Windows records only
	 * (a family name and a French full name come before the English full name), and a file that
	 * is not a font, in a folder that FontMap is pointed at in place of the device's.
	 */
	@Test
	public void fontsAreListedUnderTheirEnglishFullName() throws Exception {
		File mono = new File(folder.getRoot(), "mono.ttf");
		// The path is relative to the working directory of the test run.
		Files.copy(new File("src/main/assets/fonts/DejaVuSansMono.ttf").toPath(), mono.toPath());
		File beach = new File(folder.getRoot(), "beach.otf");
		String[] names = { "Beach", "Plage Sans", "Beach Sans" };
		int[][] languageAndId = { { 0x409, 1 }, { 0x40C, 4 }, { 0x409, 4 } };
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(beach))) {
			// Font header of 12 bytes: a tag, one table, and six zero bytes for the search fields.
			out.writeInt(0x4F54544F);
			out.writeShort(1);
			out.write(new byte[6]);
			// One 16-byte table entry: a tag, a zero checksum, offset 28 (12 header bytes + 16
			// entry bytes) and a length left at 0.
			out.writeInt(0x6E616D65);
			out.writeInt(0);
			out.writeInt(28);
			out.writeInt(0);
			// Name table header: format 0, the record count, and the string start 6 + 3 × 12 = 42,
			// past the header and three 12-byte records.
			out.writeShort(0);
			out.writeShort(names.length);
			out.writeShort(6 + names.length * 12);
			int offset = 0;
			for (int i = 0; i < names.length; i++) {
				// The records share a platform and encoding and differ in language and name id.
				// Each string takes two bytes per char, so the offsets run 0, 10, 30.
				out.writeShort(3);
				out.writeShort(1);
				out.writeShort(languageAndId[i][0]);
				out.writeShort(languageAndId[i][1]);
				out.writeShort(names[i].length() * 2);
				out.writeShort(offset);
				offset += names[i].length() * 2;
			}
			for (String name : names) {
				// writeChars writes each char as two big-endian bytes, which matches the lengths
				// given in the records.
				out.writeChars(name);
			}
		}
		Files.write(new File(folder.getRoot(), "notes.txt").toPath(), "not a font".getBytes());

		Field field = FontMap.class.getDeclaredField("FONT_FOLDERS");
		field.setAccessible(true);
		String[] folders = (String[]) field.get(null);
		String[] deviceFolders = folders.clone();
		folders[0] = folder.getRoot().getPath();
		// The two other folders point at a path that does not exist, so no device font can enter
		// the map. The array must have at least three entries.
		folders[1] = folders[2] = new File(folder.getRoot(), "none").getPath();
		try {
			HashMap<String, String> expected = new HashMap<String, String>();
			expected.put("DejaVu Sans Mono", mono.getAbsolutePath());
			expected.put("Beach Sans", beach.getAbsolutePath());
			assertEquals(expected, FontMap.getFontPaths());
		} finally {
			// Runs in finally, so the static array holds the device folders again even when the
			// assertion fails.
			System.arraycopy(deviceFolders, 0, folders, 0, folders.length);
		}
	}
}
