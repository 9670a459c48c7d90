package com.solnevel.yanacontrolador.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Adapter for the two balance tabs: position 0 is the SaldoYana balance list, position 1 the
 * TransaccionesSaldoFragment history. The tab count comes from the caller.
 */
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
                // Creating either page nulls the other field, so at most one field is non-null:
                // the page created last.
                fragmentSaldoYana=new SaldoYana();
                transaccionesSaldoFragment=null;
                return fragmentSaldoYana;
            case 1:
                fragmentSaldoYana=null;
                transaccionesSaldoFragment=new TransaccionesSaldoFragment();
                return transaccionesSaldoFragment;
            default:
                return null;
        }
    }
    /**
     * Returns null before page 0 is built, or once page 1 was created after it.
     */
    public SaldoYana getFragmentSaldoYana(){
        return this.fragmentSaldoYana;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
