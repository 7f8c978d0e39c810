/*
 * Covers a launch with a stored token. The first test stores a verified token, stars one formula
 * and adds one cheat sheet in the database, launches, and reads the counts from the single report
 * the backend received. The second builds LoginActivity with background work held, presses back
 * during the splash, and checks that no activity is started even after two seconds. Both start the
 * backend without the rule and stop it themselves.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/** Job 5: a launch with a stored token goes home, unless back closes the splash, and sends the usage report. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportTest {

	@Test
	public void launchWithATokenSendsTheCounts() throws Exception {
		Backend backend = Accounts.backend();
		CommonUtils.setSharedPreferences("access_token", Accounts.verifiedAccount(backend, "use@example.com", "secret1"));
		GeneralDao dao = GeneralDaoSingleton.getInstance();
		// The first formula is marked for memorizing, which should make starred_count 1.
		FormulasModel formula = dao.findAll(FormulasModel.class).get(0);
		formula.setmIsMarkedForMemorize(1);
		dao.update(FormulasModel.class, formula);
		// One cheat sheet named "Exam", which should make cheatsheet_count 1 and appear by name in
		// the report.
		dao.addOrUpdate(CheatSheetModel.class, new CheatSheetModel("Exam", 1, 0));

		AppDriver device = new AppDriver();
		device.launch();
		backend.stop();

		assertTrue(device.current() instanceof MainActivity);
		assertEquals(1, backend.reports.size());
		// The request body holds a "reports" array; this launch's counts are its first entry.
		JSONObject report = new JSONObject(backend.reports.get(0)).getJSONArray("reports").getJSONObject(0);
		assertEquals(1, report.getInt("starred_count"));
		assertEquals(1, report.getInt("cheatsheet_count"));
		assertEquals("Exam", report.getJSONArray("cheatsheet_formula_count").getJSONObject(0).getString("name"));
	}

	@Test
	public void backDuringTheSplashStaysOutOfHome() throws Exception {
		Backend backend = Accounts.backend();
		// Any non-empty token sends the launch toward home; it is never checked against the
		// backend before back is pressed.
		CommonUtils.setSharedPreferences("access_token", "a-token");
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		// Releases the held background work, so only the main looper stays to run.
		background.runAll();
		ShadowLooper.idleMainLooper(); // the setup is over: the splash delay or the card animation runs

		login.get().onBackPressed();
		// Advances the main looper by two seconds, so any delayed start of home would run now.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		backend.stop();
		// Null means no intent was started, so home never opened.
		assertNull(shadowOf(login.get()).getNextStartedActivity());
	}
}
