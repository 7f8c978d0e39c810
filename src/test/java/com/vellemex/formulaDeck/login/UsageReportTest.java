package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;
import com.vellemex.formulaDeck.utils.CommonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a launch with a stored token goes home and sends the usage report. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportTest {

	@Test
	public void launchWithATokenSendsTheCounts() throws Exception {
		Backend backend = Accounts.backend();
		CommonUtils.setSharedPreferences("access_token", Accounts.verifiedAccount(backend, "use@example.com", "secret1"));
		GeneralDao dao = GeneralDaoSingleton.getInstance();
		FormulasModel formula = dao.findAll(FormulasModel.class).get(0);
		formula.setmIsMarkedForMemorize(1);
		dao.update(FormulasModel.class, formula);
		dao.addOrUpdate(CheatSheetModel.class, new CheatSheetModel("Exam", 1, 0));

		AppDriver device = new AppDriver();
		device.launch();
		backend.stop();

		assertTrue(device.current() instanceof MainActivity);
		assertEquals(1, backend.reports.size());
		JSONObject report = new JSONObject(backend.reports.get(0)).getJSONArray("reports").getJSONObject(0);
		assertEquals(1, report.getInt("starred_count"));
		assertEquals(1, report.getInt("cheatsheet_count"));
		assertEquals("Exam", report.getJSONArray("cheatsheet_formula_count").getJSONObject(0).getString("name"));
	}
}
