/*
 * Tag picking screen. It fills the edit box from the intent's tag extra and shows a selectable
 * list of the user's stored tags, all marked checked. Selection, clearing and confirming are
 * handled by separate listeners that receive this activity. mergeTags combines the stored tag
 * string with the current text.
 */
package com.garrofen.mocha.danpin.upload;

import android.os.Bundle;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 视频标签选择页面
 */
public class VideoTagActivity extends BaseActivity {

	private TagListView tagList;
	private TitleBar titleBar;

	EditText tagEdit;

	String tagText;
	
	private final List<TagInfo> tagItems = new ArrayList<TagInfo>();

	private final String[] presetTags = { "抹茶美妆", "安全", "音乐", "父母学",
			"上班", "360手机卫士", "QQ", "输入法", "微信",
			"最美应用", "AndevUI", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "蘑菇街",
			"蘑菇街", "蘑菇街", "蘑菇街", "最美应用",
			"最美应用", "最美应用", "最美应用",
			"最美应用", "最美应用", "最美应用",
			"最美应用", "最美应用", "最美应用",
			"最美应用" };

	String savedTags;
	
	// 合并已保存标签与当前标签，去重排序后以空格连接
	void mergeTags() {
		// Example: if the splitter yields b, a for the saved tags and a, c for the current text,
		// the TreeSet holds a, b, c in natural String order and tagText becomes "a b c". If both
		// lists are empty, tagText is left null.
		List<String> saved = TagTextUtils.splitTags(savedTags);
		List<String> current = TagTextUtils.splitTags(tagText);
		Set<String> merged = new TreeSet<String>(saved);
		for (String tag : current) {
			merged.add(tag);
		}
		tagText = null;
		for (String tag : merged) {
			if (tagText == null) {
				tagText = tag;
				continue;
			}
			tagText = tagText + " " + tag;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_view);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new TitleBarBackListener(this));
		prefs = AppPrefs.getInstance(getApplicationContext());
		tagList = (TagListView) findViewById(R.id.tagview);
		tagList.setCanSelected(true);
		tagEdit = (EditText) findViewById(R.id.edit_tag);
		tagText = getIntent().getStringExtra("tag");
		tagEdit.setText(tagText);
		
		List<String> tags = prefs.getTags();
		// savedTags keeps the raw stored tag string, which mergeTags later combines with the
		// edited text.
		savedTags = prefs.getString("tag");
		if (tags != null) {
			// Each stored tag becomes a checked TagInfo whose position is its index in the stored
			// list.
			for (int i = 0; i < tags.size(); i++) {
				TagInfo info = new TagInfo();
				info.position = i;
				info.checked = true;
				info.text = tags.get(i);
				info.backgroundRes = R.drawable.tag_bg;
				info.textColor = getResources().getColor(R.color.tag_text_color);
				tagItems.add(info);
			}
		}

		tagList.setTags(tagItems);
		tagList.setOnTagClickListener(new TagSelectListener(this));
		
		findViewById(R.id.delete).setOnClickListener(new ClearTagClickListener(this));
		findViewById(R.id.finish).setOnClickListener(new ConfirmTagClickListener(this));
	}
}
