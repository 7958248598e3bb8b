/*
 * Converts a two-dimensional int array to a nested JSON object and back, storing every number as a
 * string under keys made from key1 or key2 plus an index.
 */
package com.braratia.fashionweekforandroid.tools;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class JsonToString {
	static  String key1="girl";
	static String key2="num:";
	/**
	 * For example, {{3,-1}} becomes {"girl0":{"num:0":"3","num:1":"-1"}}; rows may differ in
	 * length.
	 */
	public static String OutJson(int[][] numb){
		JSONStringer jsonText = new JSONStringer(); 
		 try {
			jsonText.object();
			for (int i=0; i<numb.length;i++){
				jsonText.key(key1+i);
				jsonText.object();
				for (int j=0; j<numb[i].length;j++){
					jsonText.key(key2+j);
					jsonText.value(""+numb[i][j]);
				}
				jsonText.endObject();
			}
			jsonText.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return jsonText.toString();
	}
	
	/**
	 * Reads into a fixed 5 by 10 array, where entries that are missing, unparsable or outside that
	 * size stay 0. Lookups count up from 0, so a gap in the girl keys ends reading at that point.
	 */
	public static int[][] IntJson(String strjson){
	    int[][] numb = new int[5][10];
		try {
			JSONTokener jsonParser = new JSONTokener(strjson);
			JSONObject person = (JSONObject) jsonParser.nextValue();		
			for (int i=0; i<person.length();i++){
				JSONObject object=person.getJSONObject(key1+i);
				for (int j=0;j<object.length();j++){
					try {
						numb[i][j]=Integer.parseInt(object.getString(key2+j));
				    } catch (Exception ex) {
				    	
				    }
				}
			}		
		} catch (JSONException ex) {
			
		}
		return numb;
	}
}
