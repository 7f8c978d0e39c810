/*
 * Stores usage information as one raw JSON string in the usage_info table; the text is neither
 * parsed nor checked here.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "usage_info")
public class UsageInfoModel extends AbstractBaseModel {

	@DatabaseField(columnName = "usage_info_json")
	private String usageInfoJson;

	public String getUsageInfoJson() {
		return usageInfoJson;
	}

	public void setUsageInfoJson(String usageInfoJson) {
		this.usageInfoJson = usageInfoJson;
	}

}
