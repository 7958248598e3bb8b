/*
 * Model for rows of the Girlinfo table, each keeping a single string in its Info column through
 * the library's Model base.
 */
package com.braratia.fashionweekforandroid.tools;

import com.tandong.sa.sql.Model;
import com.tandong.sa.sql.annotation.Column;
import com.tandong.sa.sql.annotation.Table;

@Table(name="Girlinfo")
public class SQLiteInfo extends Model {
	public SQLiteInfo() {
		super();
	}
	@Column(name="Info")
	public String info;
}
