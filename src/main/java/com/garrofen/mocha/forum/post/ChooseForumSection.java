/*
 * Shows a grid of forum sections to choose from and passes in the currently selected one. Sections
 * come from ProductDataCache and are filtered before display. SectionClickListener and
 * TitleBarListener handle taps on the grid and the title bar.
 */
package com.garrofen.mocha.forum.post;

import android.os.Bundle;
import android.widget.GridView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseForumSection extends BaseActivity {

    GridView sectionGridView;
    SectionChooserAdapter adapter;
    SectionModel selectedSection;
    List<SectionModel> sectionList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_forum_section);
        
        TitleBar titleBar = (TitleBar) findViewById(R.id.contact_title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));
        
        selectedSection = (SectionModel) getIntent().getSerializableExtra("section");
        List<SectionModel> sections = ProductDataCache.getInstance(this).getForumSections();
        this.sectionList = new ArrayList<SectionModel>();
        boolean isPrivilege = AppPrefs.getInstance(this).hasPrivilege();
        for (SectionModel section : sections) {
        	// Only sections with a positive id are kept, and id 9 is kept only when hasPrivilege()
        	// is true.
        	if (section.getId() > 0 && (section.getId() != 9 || isPrivilege)) {
				this.sectionList.add(section);
			}
        }
        
        sectionGridView = (GridView) findViewById(R.id.choose_section_gridview);
        // -1 is passed when the intent carries no section.
        int selectedSectionId = selectedSection == null ? -1 : selectedSection.getId();
        adapter = new SectionChooserAdapter(sectionList, getApplicationContext(), selectedSectionId);
        sectionGridView.setAdapter(adapter);
        sectionGridView.setOnItemClickListener(new SectionClickListener(this));
    }

}
