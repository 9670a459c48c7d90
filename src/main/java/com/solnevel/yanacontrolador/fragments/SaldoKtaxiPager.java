/*
 * Supplies the two pages of a tabbed pager: position 0 gets a new SaldoYana and position 1 a new
 * TransaccionesSaldoFragment, while the page count comes from the constructor argument. The
 * adapter also keeps the last SaldoYana it built, so callers can reach that page through
 * getFragmentSaldoYana.
 */
package com.solnevel.yanacontrolador.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SaldoKtaxiPager extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    private SaldoYana fragmentSaldoYana;
    private TransaccionesSaldoFragment transaccionesSaldoFragment;

    public SaldoKtaxiPager(FragmentManager fm, int mNumOfTabs) {
        super(fm);
        this.mNumOfTabs = mNumOfTabs;

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each field keeps the page created last at its position.
                fragmentSaldoYana=new SaldoYana();
                return fragmentSaldoYana;
            case 1:
                transaccionesSaldoFragment=new TransaccionesSaldoFragment();
                return transaccionesSaldoFragment;
            // Only positions 0 and 1 produce a page; any other position returns null.
            default:
                return null;
        }
    }
    /**
     * Returns null before page 0 is built.
     */
    public SaldoYana getFragmentSaldoYana(){
        return this.fragmentSaldoYana;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
