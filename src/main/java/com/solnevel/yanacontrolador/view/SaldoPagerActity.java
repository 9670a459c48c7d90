/*
 * Two-tab screen for balance and this month's transactions. The tabs and the ViewPager listen to
 * each other, so a swipe selects the tab and a tab tap moves the page. The back icon finishes the
 * screen.
 */
package com.solnevel.yanacontrolador.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.fragments.SaldoKtaxiPager;
import com.solnevel.yanacontrolador.utiles.BaseActivity;

/**
 * The balance tab and the month's transactions tab.
 */
public class SaldoPagerActity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saldo_pager);
        toolbar(findViewById(R.id.my_toolbar), getString(R.string.str_saldo), R.mipmap.back);
        TabLayout tabs = findViewById(R.id.tab_saldo);
        ViewPager pager = findViewById(R.id.vp_saldo);
        // Tab order must match page order: the first tab is the balance page and the second the
        // transactions page.
        tabs.addTab(tabs.newTab().setText(R.string.str_saldo));
        tabs.addTab(tabs.newTab().setText(R.string.str_transacciones));
        // The adapter is given 2 pages, one per tab added above; changing the tabs means changing
        // this count too.
        pager.setAdapter(new SaldoKtaxiPager(getSupportFragmentManager(), 2));
        // These two listeners link the pager and the tabs both ways; without either one, swiping
        // and tapping drift apart.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
