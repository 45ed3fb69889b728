/*
 * Robolectric check of app start-up: the application's database session supplies a DAO, and the
 * launched main screen has both the question-bank and personal fragments attached, under a tab
 * layout with two tabs.
 */
package com.bellanix.agentliveapp;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.bellanix.agentliveapp.project.MineFragment;
import com.bellanix.agentliveapp.project.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsQuestionBankAndMine() throws Exception {
        TestSupport.begin();
        AgentLiveApplication app = (AgentLiveApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession().getPlayTimeVedioDao());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each flag uses |=, so it stays true once any fragment of its type is found, whatever the
        // list order.
        boolean bank = false, mine = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            bank |= fragment instanceof QuestionBankFragment && fragment.isAdded();
            mine |= fragment instanceof MineFragment && fragment.isAdded();
        }
        assertTrue(bank && mine);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // The first tab must be the question bank.
        assertEquals("题库", tabs.getTabAt(0).getText());
    }
}
