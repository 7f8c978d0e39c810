/*
 * With a token the backend refuses, a launch's usage report is not accepted and stays as one row
 * in usage_info. With a valid token, the next launch sends one request that carries both reports,
 * and the table is emptied. The backend is started directly rather than through the rule, so this
 * test stops it itself.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;

import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.model.UsageInfoModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;
import com.vellemex.formulaDeck.utils.CommonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A report the backend refuses is kept in usage_info and goes with the next one, which clears it. */
@RunWith(RobolectricTestRunner.class)
public class UsageBacklogTest {

	@Test
	public void refusedReportGoesWithTheNextLaunch() throws Exception {
		Backend backend = Accounts.backend();
		String token = Accounts.verifiedAccount(backend, "log@example.com", "secret1");

		// Any value the backend does not know makes it refuse the report.
		CommonUtils.setSharedPreferences("access_token", "not-a-token");
		new AppDriver().launch();
		assertEquals(0, backend.reports.size());
		// The refused report is kept as one row.
		assertEquals(1, GeneralDaoSingleton.getInstance().queryCountOf(UsageInfoModel.class));

		CommonUtils.setSharedPreferences("access_token", token);
		new AppDriver().launch();
		backend.stop();
		assertEquals(1, backend.reports.size());
		// Two entries: the kept report plus the new launch's report, sent in one request.
		assertEquals(2, new JSONObject(backend.reports.get(0)).getJSONArray("reports").length());
		assertEquals(0, GeneralDaoSingleton.getInstance().queryCountOf(UsageInfoModel.class));
	}
}
