/*
 * Replacement for the SmartAndroid library's table-mapped model base, which no registry serves.
 * The game only declares a model (SQLiteInfo) and calls this constructor.
 */
package com.tandong.sa.sql;

public abstract class Model {
	public Model() {
	}
}
