/*
 * Hosts the product pages in a ViewPager and keeps them in step with a row of radio buttons.
 * Choosing a button moves the pager, and swiping the pager checks the matching button. Each
 * listener first checks whether the other side already agrees, so one change ends after a single
 * round trip. Page count comes from the number of children in the radio group. Pages 0 to 2 are
 * fixed list or detail fragments, and any higher position gets a filter fragment. handleJumpParams
 * lets an outside navigation request pick a page by number.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zhongqian.zq.R;

public class ProductTabFragment extends LoginAwareFragment
    implements
        ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener
{
    private RadioGroup tabRadioGroup;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_product, null);

        tabRadioGroup = (RadioGroup) view.findViewById(R.id.sub_page_selector);
        tabRadioGroup.setOnCheckedChangeListener(this);

        viewPager = (ViewPager) view.findViewById(R.id.product_holder);
        // The pager adapter reads tabRadioGroup for its page count, so the group must be assigned
        // first, as it is above.
        viewPager.setAdapter(new ProductPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(this); // after setting up adapter

        // Checking the default button fires onCheckedChanged, which reads viewPager. That is why
        // the pager is set up before this.
        if (tabRadioGroup.getCheckedRadioButtonId() == -1)
        {
            // select default radio button
            tabRadioGroup.check(R.id.radio_button1);
        }

        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // do nothing
    }

    @Override
    public void onPageSelected(int position)
    {
        // Positions outside 0 to 3 leave the radio buttons unchanged.
        switch (position)
        {
            case 0:
            {
                // Each case checks first, so a page change that came from a button tap does not
                // check the same button again.
                if (tabRadioGroup.getCheckedRadioButtonId() != R.id.radio_button1)
                {
                    tabRadioGroup.check(R.id.radio_button1);
                }
                break;
            }
            case 1:
            {
                if (tabRadioGroup.getCheckedRadioButtonId() != R.id.radio_button2)
                {
                    tabRadioGroup.check(R.id.radio_button2);
                }
                break;
            }
            case 2:
            {
                if (tabRadioGroup.getCheckedRadioButtonId() != R.id.radio_button3)
                {
                    tabRadioGroup.check(R.id.radio_button3);
                }
                break;
            }
            case 3:
            {
                if (tabRadioGroup.getCheckedRadioButtonId() != R.id.radio_button4)
                {
                    tabRadioGroup.check(R.id.radio_button4);
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // do nothing
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.radio_button1:
            {
                if (viewPager.getCurrentItem() != 0)
                {
                    viewPager.setCurrentItem(0);
                }
                break;
            }
            case R.id.radio_button2:
            {
                if (viewPager.getCurrentItem() != 1)
                {
                    viewPager.setCurrentItem(1);
                }
                break;
            }
            case R.id.radio_button3:
            {
                if (viewPager.getCurrentItem() != 2)
                {
                    viewPager.setCurrentItem(2);
                }
                break;
            }
            // Every id other than the first three buttons, including the fourth, maps to page 3.
            default:
            {
                // Moving the pager here fires onPageSelected, whose own check finds the button
                // already selected, ending the exchange.
                if (viewPager.getCurrentItem() != 3)
                {
                    viewPager.setCurrentItem(3);
                }
                break;
            }
        }
    }

    @Override
    protected final boolean handleJumpParams(String[] subPageIds)
    {
        // Stays false when parsing fails. That covers an empty or null array, since the exception
        // is caught, and text such as "abc".
        boolean selected = false;

        try
        {
            int i = Integer.parseInt(subPageIds[0]);

            // An index outside 0 to count-1 is ignored but still reported as handled. For example,
            // with four tabs, "2" shows page 2, while "9" keeps the current page and returns true.
            if (i < viewPager.getAdapter().getCount()
                && i >= 0)
            {
                viewPager.setCurrentItem(i);
            }

            selected = true;
        }
        catch (Exception e)
        {
            // malformed subpage id
        }

        return selected;
    }

    private final class ProductPagerAdapter extends FragmentPagerAdapter
    {
        public ProductPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public final int getCount()
        {
            // Tied to the radio group, so adding or removing a button changes the number of pages.
            // getItem must cover every such position.
            return tabRadioGroup.getChildCount();
        }

        @Override
        public final Fragment getItem(int position)
        {
            BaseFragment fragment;

            switch (position)
            {
                case 0:
                {
                    fragment = new ProductListFragment();
                    break;
                }
                case 1:
                {
                    fragment = new ProductDetailFragment();
                    break;
                }
                case 2:
                {
                    fragment = new MaturityProductListFragment();
                    break;
                }
                // Position 3 and any higher position get a new filter fragment.
                default:
                {
                    fragment = new ProductFilterFragment();
                    break;
                }
            }

            // FragmentPagerAdapter calls this only when it has no fragment for a position yet, so
            // each call builds a new instance.
            return fragment;
        }
    }
}
