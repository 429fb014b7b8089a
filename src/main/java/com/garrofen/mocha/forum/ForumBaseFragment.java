/*
 * Base for the forum's section pages. It holds the section model that supplies each page's title
 * and icon URL, and saves that model under the "section" key. Two factories choose the concrete
 * page: mainFragments by tab position, and newInstance by the section's id and display mode.
 */
package com.garrofen.mocha.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.forum.SectionTagModel;

import java.util.List;

/**
 * 帖子列表
 */
public abstract class ForumBaseFragment extends Fragment {

  /**
   * 版块信息
   */
  protected SectionModel mSectionModel;

  /**
   * viewpager图标
   */
  protected int mIconRes;

  /**
   * Position 0 gives a list page with id -1, position 1 a list page with id -3, and position 2 the
   * following feed, whose section has only a name.
   */
  public static ForumListFragment mainFragments(int position) {
    ForumListFragment pfrag = null;
    SectionModel sectionModel = null;
    switch (position) {
      case 0:
        sectionModel = new SectionModel();
        sectionModel.setName("精选");
        sectionModel.setId(-1);
        pfrag = new PostListFragment();
        break;
      case 1:
        sectionModel = new SectionModel();
        sectionModel.setName("最新");
        sectionModel.setId(-3);
        pfrag = new PostListFragment();
        break;
       case 2:
           sectionModel = new SectionModel();
           sectionModel.setName("关注");
           pfrag = new EventsFragment();
           break;
    }

    pfrag.mSectionModel = sectionModel;

    return pfrag;
  }

  public static ForumBaseFragment newInstance(SectionModel sectionModel) {
    ForumBaseFragment pfrag;
    SectionModel sm = null;
    // Positive ids are real sections: display mode 1 picks the picture layout, and any other mode
    // the plain list. Ids of 0 or less get MainPageFragment.
    if (sectionModel.getId() > 0) {
      if (sectionModel.getDisplayMode() == 1) {
        pfrag = new PostListPicModeFragment();
      } else {
        pfrag = new PostListFragment();
      }
      sm = sectionModel;
      if (sm != null) {
        List<SectionTagModel> list = sm.getTagList();
        if (list != null && list.size() > 0) {
          // Prepends two tags to the model's own list. Both go in at index 0, so the result starts
          // with the focused "全部" tag (id 0), then "精华" (id -1), then the original tags. After
          // that the first id is 0, so a repeat call on the same model adds nothing.
          if (list.get(0).getId()!=0){
            SectionTagModel stm = new SectionTagModel();
            stm.setSectionID(sm.getId());
            stm.setId(-1);
            stm.setTagName("精华");
            list.add(0, stm);
            stm = new SectionTagModel();
            stm.setFocus(true);
            stm.setSectionID(sm.getId());
            stm.setId(0);
            stm.setTagName("全部");
            list.add(0, stm);
          }

        }
      }

    } else {
      pfrag = new MainPageFragment();
    }

    pfrag.mSectionModel = sectionModel;

    return pfrag;
  }

  /**
   * 初始化数据
   */
  public abstract void setVisibleState(boolean isvisible);

  /**
   * 获取page对应的图标导航
   */
  public int getIconRes() {
    return mIconRes;
  }

  /**
   * page对应的图标导航
   */
  public String getIconUrl() {
    // Unlike getPageTitle, this requires mSectionModel to be set.
    return mSectionModel.getListPicUrl();
  }

  public CharSequence getPageTitle() {
    return mSectionModel == null ? "" : mSectionModel.getName();
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      mSectionModel = (SectionModel) savedInstanceState.getSerializable("section");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putSerializable("section", mSectionModel);
    super.onSaveInstanceState(outState);
  }

  /**
   * Does nothing by default; ForumActivity calls it after selecting a returned section.
   */
  public void scrollPage2Refresh(boolean up) {}
}
