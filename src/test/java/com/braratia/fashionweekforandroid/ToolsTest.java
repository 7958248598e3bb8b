/*
 * Checks two helpers without any screen. It round-trips a 5 by 10 table of outfit numbers through
 * JsonToString and checks how a partial or malformed document reads back. It also checks
 * PreferenceHelper's defaults and stored values for each setting.
 */
package com.braratia.fashionweekforandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.braratia.fashionweekforandroid.tools.JsonToString;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outfit table's JSON form and the saved settings. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	@Test
	public void outfitTableReadsBackAsWritten() {
		// Each entry is i * 10 + j - 3, so the table holds distinct values from -3 to 46,
		// negatives included.
		int[][] outfits = new int[5][10];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 10; j++) {
				outfits[i][j] = i * 10 + j - 3;
			}
		}
		// OutJson writes the table and IntJson reads it back, and each of the five rows must
		// match.
		int[][] read = JsonToString.IntJson(JsonToString.OutJson(outfits));
		for (int i = 0; i < 5; i++) {
			assertArrayEquals(outfits[i], read[i]);
		}
		// what is missing or not a number reads as 0, and a broken row ends the reading
		int[][] partial = JsonToString.IntJson("{\"girl0\":{\"num:0\":\"7\",\"num:1\":\"x\"},\"girl1\":5}");
		// girl0 has 7 in slot 0, an x in slot 1 and nothing else, so it reads as 7 and then nine
		// zeros. girl1 is a plain number rather than a row and reads as ten zeros.
		assertArrayEquals(new int[] { 7, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, partial[0]);
		assertArrayEquals(new int[10], partial[1]);
	}

	@Test
	public void settingsKeepWhatIsSetAndDefaultWhenUnset() {
		// Nothing is stored yet in this test's application, so every getter first shows its
		// default.
		Context context = RuntimeEnvironment.getApplication();
		// Unset, sound and firstGame read -1, the five top scores and the win and loss counts read
		// 0, and name and email read the empty string.
		assertEquals(-1, PreferenceHelper.getSound(context));
		assertEquals(-1, PreferenceHelper.getFirstGame(context));
		assertEquals(0, PreferenceHelper.getTop1(context) + PreferenceHelper.getTop2(context)
				+ PreferenceHelper.getTop3(context) + PreferenceHelper.getTop4(context) + PreferenceHelper.getTop5(context));
		assertEquals(0, PreferenceHelper.getWinNum(context));
		assertEquals(0, PreferenceHelper.getLostNum(context));
		assertEquals("", PreferenceHelper.getName(context));
		assertEquals("", PreferenceHelper.getEmail(context));

		// Every setter is then called once, and each getter must return exactly what was set.
		PreferenceHelper.setSound(context, 1);
		PreferenceHelper.setFirstGame(context, 1);
		PreferenceHelper.setTop1(context, 11);
		PreferenceHelper.setTop2(context, 12);
		PreferenceHelper.setTop3(context, 13);
		PreferenceHelper.setTop4(context, 14);
		PreferenceHelper.setTop5(context, 15);
		PreferenceHelper.setWinNum(context, 3);
		PreferenceHelper.setLostNum(context, 4);
		PreferenceHelper.setName(context, "Anna");
		PreferenceHelper.setEmail(context, "anna@example.com");
		assertEquals(1, PreferenceHelper.getSound(context));
		assertEquals(1, PreferenceHelper.getFirstGame(context));
		assertArrayEquals(new int[] { 11, 12, 13, 14, 15 }, new int[] { PreferenceHelper.getTop1(context),
				PreferenceHelper.getTop2(context), PreferenceHelper.getTop3(context),
				PreferenceHelper.getTop4(context), PreferenceHelper.getTop5(context) });
		assertEquals(3, PreferenceHelper.getWinNum(context));
		assertEquals(4, PreferenceHelper.getLostNum(context));
		assertEquals("Anna", PreferenceHelper.getName(context));
		assertEquals("anna@example.com", PreferenceHelper.getEmail(context));
	}
}
