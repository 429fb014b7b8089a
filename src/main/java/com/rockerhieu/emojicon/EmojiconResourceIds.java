/*
 * Collects the integer ids of the attributes, layouts, views and drawables used by the emojicon
 * widgets, each copied from the field of the same name in the app's com.open.wola_app.R class.
 * Emojicon code can then reach them through this package. There are four static nested holders and
 * no methods, no instance state and no required call order. Every value is fixed when its holder
 * class is initialized. The one internal rule ties the four attribute index constants to the
 * positions of the attribute array next to them, so the two must change together.
 */
package com.rockerhieu.emojicon;

/**
 * This class is used to store the resource ids of the emojicon widgets
 */
public final class EmojiconResourceIds {
	/**
	 * Mirrors the shape of a generated styleable entry. The Emojicon array lists the attribute ids
	 * to request from an attribute set, and each Emojicon_ constant is the position of one
	 * attribute in that array. A TypedArray obtained with this array is read at those positions.
	 * For example, reading at Emojicon_emojiconTextLength reads index 2, which holds the value for
	 * R.attr.emojiconTextLength.
	 */
	public static final class EmojiconStyleable {
		/**
		 * Index 0 of the Emojicon array and of any TypedArray built from it. The four index
		 * constants run 0, 1, 2, 3 with no gaps, matching the array's length of 4. If an attribute
		 * is inserted or removed in the array, every index after that point moves. Each constant
		 * must be renumbered to the new position, or reads will return a neighbouring attribute's
		 * value.
		 */
		public static final int Emojicon_emojiconSize = 0;
		/**
		 * Index 1 pairs with R.attr.emojiconTextStart, the second element of the array below. If
		 * the two orders disagree, a read at this index returns whatever attribute sits at
		 * position 1 instead. No error is raised, because an index is only a number.
		 */
		public static final int Emojicon_emojiconTextStart = 1;
		/**
		 * Index 2 pairs with R.attr.emojiconTextLength, the third element. Worked trace: the array
		 * is {emojiconSize, emojiconTextStart, emojiconTextLength, emojiconUseSystemDefault}, so
		 * position 2 is the third entry. A read at this constant therefore sees the value set for
		 * emojiconTextLength.
		 */
		public static final int Emojicon_emojiconTextLength = 2;
		/**
		 * Index 3 is the last valid position, pairing with R.attr.emojiconUseSystemDefault. An
		 * index of 4 or more would point past the end of a TypedArray built from this four-element
		 * array.
		 */
		public static final int Emojicon_emojiconUseSystemDefault = 3;
		/**
		 * The attribute ids whose positions the constants above name. The order of elements here
		 * is the contract with those constants. The array is one shared instance created when
		 * EmojiconStyleable is initialized, so every reader sees the same elements.
		 */
		public static final int[] Emojicon = new int[] {
			com.open.wola_app.R.attr.emojiconSize,
			com.open.wola_app.R.attr.emojiconTextStart,
			com.open.wola_app.R.attr.emojiconTextLength,
			com.open.wola_app.R.attr.emojiconUseSystemDefault
		};
	};
	/**
	 * Layout resource ids, each taken from R.layout under the same name. Each field is whatever id
	 * the app's build assigns. Android resource ids can differ from one build to the next, so
	 * these values are fit for use within a running app, not for saving to storage and reading
	 * back after an update.
	 */
	public static final class LayoutResourceIds {
        /**
         * Id of the emojicon_grid layout. If that layout is renamed or deleted in the app, this
         * line stops compiling, because the R field it reads no longer exists. Such breakage
         * appears here, not at run time.
         */
        public static final int emojicon_grid = com.open.wola_app.R.layout.emojicon_grid;
        /**
         * Id of the emojicon_item layout, copied from R.layout.emojicon_item. Like every field in
         * these holders, it is static and final, so it is assigned once during class
         * initialization and never changes afterward.
         */
        public static final int emojicon_item = com.open.wola_app.R.layout.emojicon_item;
        /**
         * Id of the emojicons layout. Its name differs from emojicon_grid and emojicon_item only
         * by suffix, so keep the three distinct when editing. Swapping one for another still
         * compiles, because all three are plain ints.
         */
        public static final int emojicons = com.open.wola_app.R.layout.emojicons;
	}

	/**
	 * View ids from R.id, copied under the same names, including their mixed capitalisation. Each
	 * int identifies a view only inside whatever layout declares that id. Looking one up in a view
	 * tree that lacks it finds nothing.
	 */
	public static final class ViewResourceIds {
        /**
         * Keeps the capitalised name Emoji_GridView exactly as it appears in R.id. The name must
         * match the resource character for character, since Java names are case-sensitive and the
         * R field is looked up by that exact name at compile time.
         */
        public static final int Emoji_GridView = com.open.wola_app.R.id.Emoji_GridView;
        /**
         * Id of the emojicon_icon view, copied from R.id.emojicon_icon. Like every field in these
         * holders, it is an int with no type link to the view it names, so the compiler cannot
         * catch a mix-up with a drawable or layout id.
         */
        public static final int emojicon_icon = com.open.wola_app.R.id.emojicon_icon;
        /**
         * Id of the emojis_backspace view. It is separate from the backspace drawables further
         * down. A view id locates a widget, while a drawable id names an image, and the two must
         * not be passed in place of each other.
         */
        public static final int emojis_backspace = com.open.wola_app.R.id.emojis_backspace;
        /**
         * Id of the emojis_pager view, copied from R.id.emojis_pager. It sits next to emojis_tab
         * and the six numbered tab ids that follow, which all share the emojis_ prefix.
         */
        public static final int emojis_pager = com.open.wola_app.R.id.emojis_pager;
        /**
         * Id of emojis_tab, which has no number, unlike the six ids after it. It is a distinct
         * resource and is not one of the numbered tab entries.
         */
        public static final int emojis_tab = com.open.wola_app.R.id.emojis_tab;
        /**
         * First of six tab ids whose names carry a running digit from 0 to 5 followed by a
         * category word: recents, people, nature, objects, cars, punctuation. When adding a tab,
         * continue the digit sequence and add the matching R.id entry, or this holder will not
         * compile.
         */
        public static final int emojis_tab_0_recents = com.open.wola_app.R.id.emojis_tab_0_recents;
        /**
         * Tab id with digit 1 and the word people. The category words here do not match the icon
         * names below one for one. The ic_emoji icons use places and symbols where these tab ids
         * use cars and punctuation. Pairing tabs with icons therefore needs an explicit mapping
         * rather than matching by name.
         */
        public static final int emojis_tab_1_people = com.open.wola_app.R.id.emojis_tab_1_people;
        /**
         * Tab id with digit 2 and the word nature, copied from R.id.emojis_tab_2_nature. Each
         * digit appears exactly once across the six tab ids, so the digit alone tells them apart.
         */
        public static final int emojis_tab_2_nature = com.open.wola_app.R.id.emojis_tab_2_nature;
        /**
         * Tab id with digit 3 and the word objects, copied from R.id.emojis_tab_3_objects. It
         * appears between the nature and cars entries, following the sequence of the digit.
         */
        public static final int emojis_tab_3_objects = com.open.wola_app.R.id.emojis_tab_3_objects;
        /**
         * Tab id with digit 4 and the word cars. The orca_emoji_category_ drawables below include
         * a cars entry, while the ic_emoji icons do not.
         */
        public static final int emojis_tab_4_cars = com.open.wola_app.R.id.emojis_tab_4_cars;
        /**
         * Last tab id, with digit 5 and the word punctuation. Like cars, this word matches an
         * orca_emoji_category_ drawable but not an ic_emoji icon.
         */
        public static final int emojis_tab_5_punctuation = com.open.wola_app.R.id.emojis_tab_5_punctuation;
	}

	/**
	 * Drawable ids from R.drawable, copied under the same names. The emoji_ entries come first, in
	 * ascending order of their names compared as text. The remaining entries follow, also sorted
	 * by name. The order has no effect on any value, because no field here reads another.
	 */
	public static final class DrawableResourceIds {
        /**
         * First emoji_ drawable. Each emoji_ field name is emoji_ followed by lowercase
         * hexadecimal characters, kept exactly as in the drawable's resource name. The field and
         * the resource must keep the same spelling, or the copy from R.drawable fails to compile.
         */
        public static final int emoji_0023 = com.open.wola_app.R.drawable.emoji_0023;
        /**
         * Names emoji_0030 to emoji_0039 form a run of ten consecutive suffixes. The sorted
         * listing keeps them together, which makes it easy to spot a missing or duplicate entry. A
         * duplicate field name would itself be a compile error.
         */
        public static final int emoji_0030 = com.open.wola_app.R.drawable.emoji_0030;
        public static final int emoji_0031 = com.open.wola_app.R.drawable.emoji_0031;
        public static final int emoji_0032 = com.open.wola_app.R.drawable.emoji_0032;
        public static final int emoji_0033 = com.open.wola_app.R.drawable.emoji_0033;
        public static final int emoji_0034 = com.open.wola_app.R.drawable.emoji_0034;
        public static final int emoji_0035 = com.open.wola_app.R.drawable.emoji_0035;
        public static final int emoji_0036 = com.open.wola_app.R.drawable.emoji_0036;
        public static final int emoji_0037 = com.open.wola_app.R.drawable.emoji_0037;
        public static final int emoji_0038 = com.open.wola_app.R.drawable.emoji_0038;
        public static final int emoji_0039 = com.open.wola_app.R.drawable.emoji_0039;
        /**
         * The four-character suffixes continue here with letters among the hexadecimal characters.
         * Sorting compares them as text, so 00a9 follows 0039 because the character a comes after
         * 9.
         */
        public static final int emoji_00a9 = com.open.wola_app.R.drawable.emoji_00a9;
        public static final int emoji_00ae = com.open.wola_app.R.drawable.emoji_00ae;
        /**
         * From here the suffixes have five characters starting 1f. As text, 1f sorts after 00 and
         * before 21, so this block sits between the 00 names and the 21 names.
         */
        public static final int emoji_1f004 = com.open.wola_app.R.drawable.emoji_1f004;
        public static final int emoji_1f170 = com.open.wola_app.R.drawable.emoji_1f170;
        public static final int emoji_1f171 = com.open.wola_app.R.drawable.emoji_1f171;
        public static final int emoji_1f17e = com.open.wola_app.R.drawable.emoji_1f17e;
        public static final int emoji_1f18e = com.open.wola_app.R.drawable.emoji_1f18e;
        public static final int emoji_1f192 = com.open.wola_app.R.drawable.emoji_1f192;
        public static final int emoji_1f193 = com.open.wola_app.R.drawable.emoji_1f193;
        public static final int emoji_1f195 = com.open.wola_app.R.drawable.emoji_1f195;
        public static final int emoji_1f196 = com.open.wola_app.R.drawable.emoji_1f196;
        public static final int emoji_1f197 = com.open.wola_app.R.drawable.emoji_1f197;
        public static final int emoji_1f199 = com.open.wola_app.R.drawable.emoji_1f199;
        /**
         * Here a name joins two 1f groups with an underscore, as in emoji_1f1e8_1f1f3. Such a
         * drawable is a single resource with that compound name, not two separate ones. There are
         * ten of these, and they sort before emoji_1f232 because the text after 1f1 is compared
         * first.
         */
        public static final int emoji_1f1e8_1f1f3 = com.open.wola_app.R.drawable.emoji_1f1e8_1f1f3;
        public static final int emoji_1f1e9_1f1ea = com.open.wola_app.R.drawable.emoji_1f1e9_1f1ea;
        public static final int emoji_1f1ea_1f1f8 = com.open.wola_app.R.drawable.emoji_1f1ea_1f1f8;
        public static final int emoji_1f1eb_1f1f7 = com.open.wola_app.R.drawable.emoji_1f1eb_1f1f7;
        public static final int emoji_1f1ec_1f1e7 = com.open.wola_app.R.drawable.emoji_1f1ec_1f1e7;
        public static final int emoji_1f1ee_1f1f9 = com.open.wola_app.R.drawable.emoji_1f1ee_1f1f9;
        public static final int emoji_1f1ef_1f1f5 = com.open.wola_app.R.drawable.emoji_1f1ef_1f1f5;
        public static final int emoji_1f1f0_1f1f7 = com.open.wola_app.R.drawable.emoji_1f1f0_1f1f7;
        public static final int emoji_1f1f7_1f1fa = com.open.wola_app.R.drawable.emoji_1f1f7_1f1fa;
        public static final int emoji_1f1fa_1f1f8 = com.open.wola_app.R.drawable.emoji_1f1fa_1f1f8;
        public static final int emoji_1f232 = com.open.wola_app.R.drawable.emoji_1f232;
        /**
         * The 1f3 block begins here. Every emoji_ field follows the same one-line pattern, so
         * adding a drawable means adding one line in its sorted place that copies the R.drawable
         * field of the same name.
         */
        public static final int emoji_1f300 = com.open.wola_app.R.drawable.emoji_1f300;
        public static final int emoji_1f302 = com.open.wola_app.R.drawable.emoji_1f302;
        public static final int emoji_1f31d = com.open.wola_app.R.drawable.emoji_1f31d;
        public static final int emoji_1f31e = com.open.wola_app.R.drawable.emoji_1f31e;
        public static final int emoji_1f31f = com.open.wola_app.R.drawable.emoji_1f31f;
        public static final int emoji_1f338 = com.open.wola_app.R.drawable.emoji_1f338;
        public static final int emoji_1f339 = com.open.wola_app.R.drawable.emoji_1f339;
        public static final int emoji_1f340 = com.open.wola_app.R.drawable.emoji_1f340;
        public static final int emoji_1f349 = com.open.wola_app.R.drawable.emoji_1f349;
        public static final int emoji_1f34e = com.open.wola_app.R.drawable.emoji_1f34e;
        public static final int emoji_1f36d = com.open.wola_app.R.drawable.emoji_1f36d;
        public static final int emoji_1f37c = com.open.wola_app.R.drawable.emoji_1f37c;
        public static final int emoji_1f380 = com.open.wola_app.R.drawable.emoji_1f380;
        public static final int emoji_1f381 = com.open.wola_app.R.drawable.emoji_1f381;
        public static final int emoji_1f382 = com.open.wola_app.R.drawable.emoji_1f382;
        public static final int emoji_1f384 = com.open.wola_app.R.drawable.emoji_1f384;
        public static final int emoji_1f385 = com.open.wola_app.R.drawable.emoji_1f385;
        public static final int emoji_1f389 = com.open.wola_app.R.drawable.emoji_1f389;
        public static final int emoji_1f38b = com.open.wola_app.R.drawable.emoji_1f38b;
        public static final int emoji_1f3a5 = com.open.wola_app.R.drawable.emoji_1f3a5;
        public static final int emoji_1f3a6 = com.open.wola_app.R.drawable.emoji_1f3a6;
        public static final int emoji_1f3a8 = com.open.wola_app.R.drawable.emoji_1f3a8;
        public static final int emoji_1f3a9 = com.open.wola_app.R.drawable.emoji_1f3a9;
        public static final int emoji_1f3b2 = com.open.wola_app.R.drawable.emoji_1f3b2;
        public static final int emoji_1f3be = com.open.wola_app.R.drawable.emoji_1f3be;
        public static final int emoji_1f3c0 = com.open.wola_app.R.drawable.emoji_1f3c0;
        public static final int emoji_1f3c3 = com.open.wola_app.R.drawable.emoji_1f3c3;
        public static final int emoji_1f3c6 = com.open.wola_app.R.drawable.emoji_1f3c6;
        public static final int emoji_1f3e7 = com.open.wola_app.R.drawable.emoji_1f3e7;
        /**
         * The 1f4 block begins here. None of these fields is computed. Each is a straight copy, so
         * an error in one entry affects only that name, and the other entries are unaffected.
         */
        public static final int emoji_1f40b = com.open.wola_app.R.drawable.emoji_1f40b;
        public static final int emoji_1f40c = com.open.wola_app.R.drawable.emoji_1f40c;
        public static final int emoji_1f40d = com.open.wola_app.R.drawable.emoji_1f40d;
        public static final int emoji_1f411 = com.open.wola_app.R.drawable.emoji_1f411;
        public static final int emoji_1f412 = com.open.wola_app.R.drawable.emoji_1f412;
        public static final int emoji_1f414 = com.open.wola_app.R.drawable.emoji_1f414;
        public static final int emoji_1f417 = com.open.wola_app.R.drawable.emoji_1f417;
        public static final int emoji_1f418 = com.open.wola_app.R.drawable.emoji_1f418;
        public static final int emoji_1f419 = com.open.wola_app.R.drawable.emoji_1f419;
        public static final int emoji_1f41a = com.open.wola_app.R.drawable.emoji_1f41a;
        public static final int emoji_1f41c = com.open.wola_app.R.drawable.emoji_1f41c;
        public static final int emoji_1f41d = com.open.wola_app.R.drawable.emoji_1f41d;
        public static final int emoji_1f41e = com.open.wola_app.R.drawable.emoji_1f41e;
        public static final int emoji_1f41f = com.open.wola_app.R.drawable.emoji_1f41f;
        public static final int emoji_1f420 = com.open.wola_app.R.drawable.emoji_1f420;
        public static final int emoji_1f422 = com.open.wola_app.R.drawable.emoji_1f422;
        public static final int emoji_1f428 = com.open.wola_app.R.drawable.emoji_1f428;
        public static final int emoji_1f42c = com.open.wola_app.R.drawable.emoji_1f42c;
        public static final int emoji_1f42d = com.open.wola_app.R.drawable.emoji_1f42d;
        public static final int emoji_1f42e = com.open.wola_app.R.drawable.emoji_1f42e;
        public static final int emoji_1f42f = com.open.wola_app.R.drawable.emoji_1f42f;
        public static final int emoji_1f430 = com.open.wola_app.R.drawable.emoji_1f430;
        public static final int emoji_1f431 = com.open.wola_app.R.drawable.emoji_1f431;
        public static final int emoji_1f433 = com.open.wola_app.R.drawable.emoji_1f433;
        public static final int emoji_1f434 = com.open.wola_app.R.drawable.emoji_1f434;
        public static final int emoji_1f435 = com.open.wola_app.R.drawable.emoji_1f435;
        public static final int emoji_1f436 = com.open.wola_app.R.drawable.emoji_1f436;
        public static final int emoji_1f437 = com.open.wola_app.R.drawable.emoji_1f437;
        public static final int emoji_1f438 = com.open.wola_app.R.drawable.emoji_1f438;
        public static final int emoji_1f439 = com.open.wola_app.R.drawable.emoji_1f439;
        public static final int emoji_1f43a = com.open.wola_app.R.drawable.emoji_1f43a;
        public static final int emoji_1f43b = com.open.wola_app.R.drawable.emoji_1f43b;
        public static final int emoji_1f43c = com.open.wola_app.R.drawable.emoji_1f43c;
        public static final int emoji_1f43d = com.open.wola_app.R.drawable.emoji_1f43d;
        public static final int emoji_1f43e = com.open.wola_app.R.drawable.emoji_1f43e;
        public static final int emoji_1f440 = com.open.wola_app.R.drawable.emoji_1f440;
        public static final int emoji_1f442 = com.open.wola_app.R.drawable.emoji_1f442;
        public static final int emoji_1f443 = com.open.wola_app.R.drawable.emoji_1f443;
        public static final int emoji_1f444 = com.open.wola_app.R.drawable.emoji_1f444;
        public static final int emoji_1f445 = com.open.wola_app.R.drawable.emoji_1f445;
        public static final int emoji_1f446 = com.open.wola_app.R.drawable.emoji_1f446;
        public static final int emoji_1f447 = com.open.wola_app.R.drawable.emoji_1f447;
        public static final int emoji_1f448 = com.open.wola_app.R.drawable.emoji_1f448;
        public static final int emoji_1f449 = com.open.wola_app.R.drawable.emoji_1f449;
        public static final int emoji_1f44a = com.open.wola_app.R.drawable.emoji_1f44a;
        public static final int emoji_1f44b = com.open.wola_app.R.drawable.emoji_1f44b;
        public static final int emoji_1f44c = com.open.wola_app.R.drawable.emoji_1f44c;
        public static final int emoji_1f44d = com.open.wola_app.R.drawable.emoji_1f44d;
        public static final int emoji_1f44e = com.open.wola_app.R.drawable.emoji_1f44e;
        public static final int emoji_1f44f = com.open.wola_app.R.drawable.emoji_1f44f;
        public static final int emoji_1f450 = com.open.wola_app.R.drawable.emoji_1f450;
        public static final int emoji_1f451 = com.open.wola_app.R.drawable.emoji_1f451;
        public static final int emoji_1f452 = com.open.wola_app.R.drawable.emoji_1f452;
        public static final int emoji_1f453 = com.open.wola_app.R.drawable.emoji_1f453;
        public static final int emoji_1f459 = com.open.wola_app.R.drawable.emoji_1f459;
        public static final int emoji_1f463 = com.open.wola_app.R.drawable.emoji_1f463;
        public static final int emoji_1f46a = com.open.wola_app.R.drawable.emoji_1f46a;
        public static final int emoji_1f46b = com.open.wola_app.R.drawable.emoji_1f46b;
        public static final int emoji_1f46c = com.open.wola_app.R.drawable.emoji_1f46c;
        public static final int emoji_1f46d = com.open.wola_app.R.drawable.emoji_1f46d;
        public static final int emoji_1f46f = com.open.wola_app.R.drawable.emoji_1f46f;
        public static final int emoji_1f470 = com.open.wola_app.R.drawable.emoji_1f470;
        public static final int emoji_1f47b = com.open.wola_app.R.drawable.emoji_1f47b;
        public static final int emoji_1f47f = com.open.wola_app.R.drawable.emoji_1f47f;
        public static final int emoji_1f481 = com.open.wola_app.R.drawable.emoji_1f481;
        public static final int emoji_1f483 = com.open.wola_app.R.drawable.emoji_1f483;
        public static final int emoji_1f484 = com.open.wola_app.R.drawable.emoji_1f484;
        public static final int emoji_1f485 = com.open.wola_app.R.drawable.emoji_1f485;
        public static final int emoji_1f486 = com.open.wola_app.R.drawable.emoji_1f486;
        public static final int emoji_1f487 = com.open.wola_app.R.drawable.emoji_1f487;
        public static final int emoji_1f48a = com.open.wola_app.R.drawable.emoji_1f48a;
        public static final int emoji_1f48b = com.open.wola_app.R.drawable.emoji_1f48b;
        public static final int emoji_1f48c = com.open.wola_app.R.drawable.emoji_1f48c;
        public static final int emoji_1f48d = com.open.wola_app.R.drawable.emoji_1f48d;
        public static final int emoji_1f48e = com.open.wola_app.R.drawable.emoji_1f48e;
        public static final int emoji_1f48f = com.open.wola_app.R.drawable.emoji_1f48f;
        public static final int emoji_1f490 = com.open.wola_app.R.drawable.emoji_1f490;
        public static final int emoji_1f491 = com.open.wola_app.R.drawable.emoji_1f491;
        public static final int emoji_1f493 = com.open.wola_app.R.drawable.emoji_1f493;
        public static final int emoji_1f494 = com.open.wola_app.R.drawable.emoji_1f494;
        public static final int emoji_1f495 = com.open.wola_app.R.drawable.emoji_1f495;
        public static final int emoji_1f496 = com.open.wola_app.R.drawable.emoji_1f496;
        public static final int emoji_1f497 = com.open.wola_app.R.drawable.emoji_1f497;
        public static final int emoji_1f498 = com.open.wola_app.R.drawable.emoji_1f498;
        public static final int emoji_1f499 = com.open.wola_app.R.drawable.emoji_1f499;
        public static final int emoji_1f49a = com.open.wola_app.R.drawable.emoji_1f49a;
        public static final int emoji_1f49b = com.open.wola_app.R.drawable.emoji_1f49b;
        public static final int emoji_1f49c = com.open.wola_app.R.drawable.emoji_1f49c;
        public static final int emoji_1f49d = com.open.wola_app.R.drawable.emoji_1f49d;
        public static final int emoji_1f49e = com.open.wola_app.R.drawable.emoji_1f49e;
        public static final int emoji_1f49f = com.open.wola_app.R.drawable.emoji_1f49f;
        public static final int emoji_1f4a1 = com.open.wola_app.R.drawable.emoji_1f4a1;
        public static final int emoji_1f4a2 = com.open.wola_app.R.drawable.emoji_1f4a2;
        public static final int emoji_1f4a4 = com.open.wola_app.R.drawable.emoji_1f4a4;
        public static final int emoji_1f4a5 = com.open.wola_app.R.drawable.emoji_1f4a5;
        public static final int emoji_1f4a6 = com.open.wola_app.R.drawable.emoji_1f4a6;
        public static final int emoji_1f4a7 = com.open.wola_app.R.drawable.emoji_1f4a7;
        public static final int emoji_1f4a8 = com.open.wola_app.R.drawable.emoji_1f4a8;
        public static final int emoji_1f4aa = com.open.wola_app.R.drawable.emoji_1f4aa;
        public static final int emoji_1f4ab = com.open.wola_app.R.drawable.emoji_1f4ab;
        public static final int emoji_1f4af = com.open.wola_app.R.drawable.emoji_1f4af;
        public static final int emoji_1f4b0 = com.open.wola_app.R.drawable.emoji_1f4b0;
        public static final int emoji_1f4bf = com.open.wola_app.R.drawable.emoji_1f4bf;
        public static final int emoji_1f4c0 = com.open.wola_app.R.drawable.emoji_1f4c0;
        public static final int emoji_1f4e2 = com.open.wola_app.R.drawable.emoji_1f4e2;
        public static final int emoji_1f4e3 = com.open.wola_app.R.drawable.emoji_1f4e3;
        public static final int emoji_1f4f6 = com.open.wola_app.R.drawable.emoji_1f4f6;
        public static final int emoji_1f4f7 = com.open.wola_app.R.drawable.emoji_1f4f7;
        public static final int emoji_1f4f9 = com.open.wola_app.R.drawable.emoji_1f4f9;
        /**
         * The 1f5 block begins here, starting with the run emoji_1f500 to emoji_1f504. Gaps in the
         * sequence, such as the absence of 1f505, simply mean no drawable of that name is listed.
         */
        public static final int emoji_1f500 = com.open.wola_app.R.drawable.emoji_1f500;
        public static final int emoji_1f501 = com.open.wola_app.R.drawable.emoji_1f501;
        public static final int emoji_1f502 = com.open.wola_app.R.drawable.emoji_1f502;
        public static final int emoji_1f503 = com.open.wola_app.R.drawable.emoji_1f503;
        public static final int emoji_1f504 = com.open.wola_app.R.drawable.emoji_1f504;
        public static final int emoji_1f512 = com.open.wola_app.R.drawable.emoji_1f512;
        public static final int emoji_1f513 = com.open.wola_app.R.drawable.emoji_1f513;
        public static final int emoji_1f514 = com.open.wola_app.R.drawable.emoji_1f514;
        public static final int emoji_1f515 = com.open.wola_app.R.drawable.emoji_1f515;
        public static final int emoji_1f519 = com.open.wola_app.R.drawable.emoji_1f519;
        public static final int emoji_1f51a = com.open.wola_app.R.drawable.emoji_1f51a;
        public static final int emoji_1f51b = com.open.wola_app.R.drawable.emoji_1f51b;
        public static final int emoji_1f51c = com.open.wola_app.R.drawable.emoji_1f51c;
        public static final int emoji_1f51d = com.open.wola_app.R.drawable.emoji_1f51d;
        public static final int emoji_1f51f = com.open.wola_app.R.drawable.emoji_1f51f;
        public static final int emoji_1f520 = com.open.wola_app.R.drawable.emoji_1f520;
        public static final int emoji_1f521 = com.open.wola_app.R.drawable.emoji_1f521;
        public static final int emoji_1f522 = com.open.wola_app.R.drawable.emoji_1f522;
        public static final int emoji_1f523 = com.open.wola_app.R.drawable.emoji_1f523;
        public static final int emoji_1f524 = com.open.wola_app.R.drawable.emoji_1f524;
        public static final int emoji_1f525 = com.open.wola_app.R.drawable.emoji_1f525;
        public static final int emoji_1f52b = com.open.wola_app.R.drawable.emoji_1f52b;
        public static final int emoji_1f52f = com.open.wola_app.R.drawable.emoji_1f52f;
        public static final int emoji_1f53c = com.open.wola_app.R.drawable.emoji_1f53c;
        public static final int emoji_1f53d = com.open.wola_app.R.drawable.emoji_1f53d;
        /**
         * A run of twenty-four consecutive suffixes, from 1f550 to 1f567, is listed without gaps.
         * This can be checked by counting: 0 to f gives sixteen, and 60 to 67 gives eight more.
         */
        public static final int emoji_1f550 = com.open.wola_app.R.drawable.emoji_1f550;
        public static final int emoji_1f551 = com.open.wola_app.R.drawable.emoji_1f551;
        public static final int emoji_1f552 = com.open.wola_app.R.drawable.emoji_1f552;
        public static final int emoji_1f553 = com.open.wola_app.R.drawable.emoji_1f553;
        public static final int emoji_1f554 = com.open.wola_app.R.drawable.emoji_1f554;
        public static final int emoji_1f555 = com.open.wola_app.R.drawable.emoji_1f555;
        public static final int emoji_1f556 = com.open.wola_app.R.drawable.emoji_1f556;
        public static final int emoji_1f557 = com.open.wola_app.R.drawable.emoji_1f557;
        public static final int emoji_1f558 = com.open.wola_app.R.drawable.emoji_1f558;
        public static final int emoji_1f559 = com.open.wola_app.R.drawable.emoji_1f559;
        public static final int emoji_1f55a = com.open.wola_app.R.drawable.emoji_1f55a;
        public static final int emoji_1f55b = com.open.wola_app.R.drawable.emoji_1f55b;
        public static final int emoji_1f55c = com.open.wola_app.R.drawable.emoji_1f55c;
        public static final int emoji_1f55d = com.open.wola_app.R.drawable.emoji_1f55d;
        public static final int emoji_1f55e = com.open.wola_app.R.drawable.emoji_1f55e;
        public static final int emoji_1f55f = com.open.wola_app.R.drawable.emoji_1f55f;
        public static final int emoji_1f560 = com.open.wola_app.R.drawable.emoji_1f560;
        public static final int emoji_1f561 = com.open.wola_app.R.drawable.emoji_1f561;
        public static final int emoji_1f562 = com.open.wola_app.R.drawable.emoji_1f562;
        public static final int emoji_1f563 = com.open.wola_app.R.drawable.emoji_1f563;
        public static final int emoji_1f564 = com.open.wola_app.R.drawable.emoji_1f564;
        public static final int emoji_1f565 = com.open.wola_app.R.drawable.emoji_1f565;
        public static final int emoji_1f566 = com.open.wola_app.R.drawable.emoji_1f566;
        public static final int emoji_1f567 = com.open.wola_app.R.drawable.emoji_1f567;
        /**
         * The 1f6 block begins here and runs mostly without gaps from 1f600 to 1f640. It then
         * resumes at 1f645 and ends with emoji_1f6b6.
         */
        public static final int emoji_1f600 = com.open.wola_app.R.drawable.emoji_1f600;
        public static final int emoji_1f601 = com.open.wola_app.R.drawable.emoji_1f601;
        public static final int emoji_1f602 = com.open.wola_app.R.drawable.emoji_1f602;
        public static final int emoji_1f603 = com.open.wola_app.R.drawable.emoji_1f603;
        public static final int emoji_1f604 = com.open.wola_app.R.drawable.emoji_1f604;
        public static final int emoji_1f605 = com.open.wola_app.R.drawable.emoji_1f605;
        public static final int emoji_1f606 = com.open.wola_app.R.drawable.emoji_1f606;
        public static final int emoji_1f607 = com.open.wola_app.R.drawable.emoji_1f607;
        public static final int emoji_1f608 = com.open.wola_app.R.drawable.emoji_1f608;
        public static final int emoji_1f609 = com.open.wola_app.R.drawable.emoji_1f609;
        public static final int emoji_1f60a = com.open.wola_app.R.drawable.emoji_1f60a;
        public static final int emoji_1f60b = com.open.wola_app.R.drawable.emoji_1f60b;
        public static final int emoji_1f60c = com.open.wola_app.R.drawable.emoji_1f60c;
        public static final int emoji_1f60d = com.open.wola_app.R.drawable.emoji_1f60d;
        public static final int emoji_1f60e = com.open.wola_app.R.drawable.emoji_1f60e;
        public static final int emoji_1f60f = com.open.wola_app.R.drawable.emoji_1f60f;
        public static final int emoji_1f610 = com.open.wola_app.R.drawable.emoji_1f610;
        public static final int emoji_1f611 = com.open.wola_app.R.drawable.emoji_1f611;
        public static final int emoji_1f612 = com.open.wola_app.R.drawable.emoji_1f612;
        public static final int emoji_1f613 = com.open.wola_app.R.drawable.emoji_1f613;
        public static final int emoji_1f614 = com.open.wola_app.R.drawable.emoji_1f614;
        public static final int emoji_1f615 = com.open.wola_app.R.drawable.emoji_1f615;
        public static final int emoji_1f616 = com.open.wola_app.R.drawable.emoji_1f616;
        public static final int emoji_1f617 = com.open.wola_app.R.drawable.emoji_1f617;
        public static final int emoji_1f618 = com.open.wola_app.R.drawable.emoji_1f618;
        public static final int emoji_1f619 = com.open.wola_app.R.drawable.emoji_1f619;
        public static final int emoji_1f61a = com.open.wola_app.R.drawable.emoji_1f61a;
        public static final int emoji_1f61b = com.open.wola_app.R.drawable.emoji_1f61b;
        public static final int emoji_1f61c = com.open.wola_app.R.drawable.emoji_1f61c;
        public static final int emoji_1f61d = com.open.wola_app.R.drawable.emoji_1f61d;
        public static final int emoji_1f61e = com.open.wola_app.R.drawable.emoji_1f61e;
        public static final int emoji_1f61f = com.open.wola_app.R.drawable.emoji_1f61f;
        public static final int emoji_1f620 = com.open.wola_app.R.drawable.emoji_1f620;
        public static final int emoji_1f621 = com.open.wola_app.R.drawable.emoji_1f621;
        public static final int emoji_1f622 = com.open.wola_app.R.drawable.emoji_1f622;
        public static final int emoji_1f623 = com.open.wola_app.R.drawable.emoji_1f623;
        public static final int emoji_1f624 = com.open.wola_app.R.drawable.emoji_1f624;
        public static final int emoji_1f625 = com.open.wola_app.R.drawable.emoji_1f625;
        public static final int emoji_1f626 = com.open.wola_app.R.drawable.emoji_1f626;
        public static final int emoji_1f627 = com.open.wola_app.R.drawable.emoji_1f627;
        public static final int emoji_1f628 = com.open.wola_app.R.drawable.emoji_1f628;
        public static final int emoji_1f629 = com.open.wola_app.R.drawable.emoji_1f629;
        public static final int emoji_1f62a = com.open.wola_app.R.drawable.emoji_1f62a;
        public static final int emoji_1f62b = com.open.wola_app.R.drawable.emoji_1f62b;
        public static final int emoji_1f62c = com.open.wola_app.R.drawable.emoji_1f62c;
        public static final int emoji_1f62d = com.open.wola_app.R.drawable.emoji_1f62d;
        public static final int emoji_1f62e = com.open.wola_app.R.drawable.emoji_1f62e;
        public static final int emoji_1f62f = com.open.wola_app.R.drawable.emoji_1f62f;
        public static final int emoji_1f630 = com.open.wola_app.R.drawable.emoji_1f630;
        public static final int emoji_1f631 = com.open.wola_app.R.drawable.emoji_1f631;
        public static final int emoji_1f632 = com.open.wola_app.R.drawable.emoji_1f632;
        public static final int emoji_1f633 = com.open.wola_app.R.drawable.emoji_1f633;
        public static final int emoji_1f634 = com.open.wola_app.R.drawable.emoji_1f634;
        public static final int emoji_1f635 = com.open.wola_app.R.drawable.emoji_1f635;
        public static final int emoji_1f636 = com.open.wola_app.R.drawable.emoji_1f636;
        public static final int emoji_1f637 = com.open.wola_app.R.drawable.emoji_1f637;
        public static final int emoji_1f638 = com.open.wola_app.R.drawable.emoji_1f638;
        public static final int emoji_1f639 = com.open.wola_app.R.drawable.emoji_1f639;
        public static final int emoji_1f63a = com.open.wola_app.R.drawable.emoji_1f63a;
        public static final int emoji_1f63b = com.open.wola_app.R.drawable.emoji_1f63b;
        public static final int emoji_1f63c = com.open.wola_app.R.drawable.emoji_1f63c;
        public static final int emoji_1f63d = com.open.wola_app.R.drawable.emoji_1f63d;
        public static final int emoji_1f63e = com.open.wola_app.R.drawable.emoji_1f63e;
        public static final int emoji_1f63f = com.open.wola_app.R.drawable.emoji_1f63f;
        public static final int emoji_1f640 = com.open.wola_app.R.drawable.emoji_1f640;
        public static final int emoji_1f645 = com.open.wola_app.R.drawable.emoji_1f645;
        public static final int emoji_1f646 = com.open.wola_app.R.drawable.emoji_1f646;
        public static final int emoji_1f647 = com.open.wola_app.R.drawable.emoji_1f647;
        public static final int emoji_1f648 = com.open.wola_app.R.drawable.emoji_1f648;
        public static final int emoji_1f649 = com.open.wola_app.R.drawable.emoji_1f649;
        public static final int emoji_1f64a = com.open.wola_app.R.drawable.emoji_1f64a;
        public static final int emoji_1f64b = com.open.wola_app.R.drawable.emoji_1f64b;
        public static final int emoji_1f64c = com.open.wola_app.R.drawable.emoji_1f64c;
        public static final int emoji_1f64d = com.open.wola_app.R.drawable.emoji_1f64d;
        public static final int emoji_1f64e = com.open.wola_app.R.drawable.emoji_1f64e;
        public static final int emoji_1f64f = com.open.wola_app.R.drawable.emoji_1f64f;
        public static final int emoji_1f6b6 = com.open.wola_app.R.drawable.emoji_1f6b6;
        /**
         * Four-character suffixes starting with 2 begin here. They follow all the 1f names
         * because, compared as text, 2 comes after 1 in the first character. The block runs
         * through 2b50, where b sorts after the digits 2 to 9.
         */
        public static final int emoji_2122 = com.open.wola_app.R.drawable.emoji_2122;
        public static final int emoji_2139 = com.open.wola_app.R.drawable.emoji_2139;
        public static final int emoji_2194 = com.open.wola_app.R.drawable.emoji_2194;
        public static final int emoji_2195 = com.open.wola_app.R.drawable.emoji_2195;
        public static final int emoji_2196 = com.open.wola_app.R.drawable.emoji_2196;
        public static final int emoji_2197 = com.open.wola_app.R.drawable.emoji_2197;
        public static final int emoji_2198 = com.open.wola_app.R.drawable.emoji_2198;
        public static final int emoji_2199 = com.open.wola_app.R.drawable.emoji_2199;
        public static final int emoji_21a9 = com.open.wola_app.R.drawable.emoji_21a9;
        public static final int emoji_21aa = com.open.wola_app.R.drawable.emoji_21aa;
        public static final int emoji_23e9 = com.open.wola_app.R.drawable.emoji_23e9;
        public static final int emoji_23ea = com.open.wola_app.R.drawable.emoji_23ea;
        public static final int emoji_23eb = com.open.wola_app.R.drawable.emoji_23eb;
        public static final int emoji_23ec = com.open.wola_app.R.drawable.emoji_23ec;
        public static final int emoji_25b6 = com.open.wola_app.R.drawable.emoji_25b6;
        public static final int emoji_25c0 = com.open.wola_app.R.drawable.emoji_25c0;
        public static final int emoji_2600 = com.open.wola_app.R.drawable.emoji_2600;
        public static final int emoji_2601 = com.open.wola_app.R.drawable.emoji_2601;
        public static final int emoji_260e = com.open.wola_app.R.drawable.emoji_260e;
        public static final int emoji_2614 = com.open.wola_app.R.drawable.emoji_2614;
        public static final int emoji_2615 = com.open.wola_app.R.drawable.emoji_2615;
        public static final int emoji_261d = com.open.wola_app.R.drawable.emoji_261d;
        public static final int emoji_263a = com.open.wola_app.R.drawable.emoji_263a;
        public static final int emoji_2648 = com.open.wola_app.R.drawable.emoji_2648;
        public static final int emoji_2649 = com.open.wola_app.R.drawable.emoji_2649;
        public static final int emoji_264a = com.open.wola_app.R.drawable.emoji_264a;
        public static final int emoji_264b = com.open.wola_app.R.drawable.emoji_264b;
        public static final int emoji_264c = com.open.wola_app.R.drawable.emoji_264c;
        public static final int emoji_264d = com.open.wola_app.R.drawable.emoji_264d;
        public static final int emoji_264e = com.open.wola_app.R.drawable.emoji_264e;
        public static final int emoji_264f = com.open.wola_app.R.drawable.emoji_264f;
        public static final int emoji_2650 = com.open.wola_app.R.drawable.emoji_2650;
        public static final int emoji_2651 = com.open.wola_app.R.drawable.emoji_2651;
        public static final int emoji_2652 = com.open.wola_app.R.drawable.emoji_2652;
        public static final int emoji_2653 = com.open.wola_app.R.drawable.emoji_2653;
        public static final int emoji_2660 = com.open.wola_app.R.drawable.emoji_2660;
        public static final int emoji_2663 = com.open.wola_app.R.drawable.emoji_2663;
        public static final int emoji_2665 = com.open.wola_app.R.drawable.emoji_2665;
        public static final int emoji_2666 = com.open.wola_app.R.drawable.emoji_2666;
        public static final int emoji_267b = com.open.wola_app.R.drawable.emoji_267b;
        public static final int emoji_26a1 = com.open.wola_app.R.drawable.emoji_26a1;
        public static final int emoji_26bd = com.open.wola_app.R.drawable.emoji_26bd;
        public static final int emoji_26be = com.open.wola_app.R.drawable.emoji_26be;
        public static final int emoji_26c4 = com.open.wola_app.R.drawable.emoji_26c4;
        public static final int emoji_26c5 = com.open.wola_app.R.drawable.emoji_26c5;
        public static final int emoji_26ce = com.open.wola_app.R.drawable.emoji_26ce;
        public static final int emoji_2705 = com.open.wola_app.R.drawable.emoji_2705;
        public static final int emoji_2709 = com.open.wola_app.R.drawable.emoji_2709;
        public static final int emoji_270a = com.open.wola_app.R.drawable.emoji_270a;
        public static final int emoji_270b = com.open.wola_app.R.drawable.emoji_270b;
        public static final int emoji_270c = com.open.wola_app.R.drawable.emoji_270c;
        public static final int emoji_2716 = com.open.wola_app.R.drawable.emoji_2716;
        public static final int emoji_2728 = com.open.wola_app.R.drawable.emoji_2728;
        public static final int emoji_2744 = com.open.wola_app.R.drawable.emoji_2744;
        public static final int emoji_274c = com.open.wola_app.R.drawable.emoji_274c;
        public static final int emoji_2753 = com.open.wola_app.R.drawable.emoji_2753;
        public static final int emoji_2757 = com.open.wola_app.R.drawable.emoji_2757;
        public static final int emoji_2764 = com.open.wola_app.R.drawable.emoji_2764;
        public static final int emoji_2795 = com.open.wola_app.R.drawable.emoji_2795;
        public static final int emoji_2796 = com.open.wola_app.R.drawable.emoji_2796;
        public static final int emoji_2797 = com.open.wola_app.R.drawable.emoji_2797;
        public static final int emoji_27a1 = com.open.wola_app.R.drawable.emoji_27a1;
        public static final int emoji_2934 = com.open.wola_app.R.drawable.emoji_2934;
        public static final int emoji_2935 = com.open.wola_app.R.drawable.emoji_2935;
        public static final int emoji_2b05 = com.open.wola_app.R.drawable.emoji_2b05;
        public static final int emoji_2b06 = com.open.wola_app.R.drawable.emoji_2b06;
        public static final int emoji_2b07 = com.open.wola_app.R.drawable.emoji_2b07;
        public static final int emoji_2b50 = com.open.wola_app.R.drawable.emoji_2b50;

        /**
         * The remaining drawables are not emoji_ entries. Each ic_emoji_ category here comes in
         * three resources: a plain name, an _activated variant and a _normal variant. All three
         * are separate ids, so code that needs a particular variant must reference that exact
         * field.
         */
        public static final int ic_emoji_nature_light = com.open.wola_app.R.drawable.ic_emoji_nature_light;
        public static final int ic_emoji_nature_light_activated = com.open.wola_app.R.drawable.ic_emoji_nature_light_activated;
        public static final int ic_emoji_nature_light_normal = com.open.wola_app.R.drawable.ic_emoji_nature_light_normal;
        public static final int ic_emoji_objects_light = com.open.wola_app.R.drawable.ic_emoji_objects_light;
        public static final int ic_emoji_objects_light_activated = com.open.wola_app.R.drawable.ic_emoji_objects_light_activated;
        public static final int ic_emoji_objects_light_normal = com.open.wola_app.R.drawable.ic_emoji_objects_light_normal;
        /**
         * The people icon set, which comes after objects in name order. The six ic_emoji
         * categories are nature, objects, people, places, recent and symbols. This set differs
         * from the tab id words above, so keep that difference in mind when pairing icons with
         * tabs.
         */
        public static final int ic_emoji_people_light = com.open.wola_app.R.drawable.ic_emoji_people_light;
        public static final int ic_emoji_people_light_activated = com.open.wola_app.R.drawable.ic_emoji_people_light_activated;
        public static final int ic_emoji_people_light_normal = com.open.wola_app.R.drawable.ic_emoji_people_light_normal;
        public static final int ic_emoji_places_light = com.open.wola_app.R.drawable.ic_emoji_places_light;
        public static final int ic_emoji_places_light_activated = com.open.wola_app.R.drawable.ic_emoji_places_light_activated;
        public static final int ic_emoji_places_light_normal = com.open.wola_app.R.drawable.ic_emoji_places_light_normal;
        /**
         * The recent icon set, spelled without the trailing s used in the tab id
         * emojis_tab_0_recents. Each field copies the R.drawable name exactly, so the two
         * spellings must stay as they are.
         */
        public static final int ic_emoji_recent_light = com.open.wola_app.R.drawable.ic_emoji_recent_light;
        public static final int ic_emoji_recent_light_activated = com.open.wola_app.R.drawable.ic_emoji_recent_light_activated;
        public static final int ic_emoji_recent_light_normal = com.open.wola_app.R.drawable.ic_emoji_recent_light_normal;
        public static final int ic_emoji_symbols_light = com.open.wola_app.R.drawable.ic_emoji_symbols_light;
        public static final int ic_emoji_symbols_light_activated = com.open.wola_app.R.drawable.ic_emoji_symbols_light_activated;
        public static final int ic_emoji_symbols_light_normal = com.open.wola_app.R.drawable.ic_emoji_symbols_light_normal;
        /**
         * Unlike the other entries, ic_launcher carries no emoji or category word. It is still
         * copied from R.drawable under the same name, so removing that drawable from the app would
         * stop this class from compiling.
         */
        public static final int ic_launcher = com.open.wola_app.R.drawable.ic_launcher;
        /**
         * Id of the keyboard_background_holo drawable, copied from R.drawable like the entries
         * above. It has none of the prefixes used by its neighbours.
         */
        public static final int keyboard_background_holo = com.open.wola_app.R.drawable.keyboard_background_holo;
        /**
         * The orca_ drawables begin here, several in _normal and _pressed pairs. Every pair
         * consists of two independent ids, and nothing in this class links a _normal entry to its
         * _pressed partner.
         */
        public static final int orca_attach_camera_normal = com.open.wola_app.R.drawable.orca_attach_camera_normal;
        public static final int orca_attach_camera_pressed = com.open.wola_app.R.drawable.orca_attach_camera_pressed;
        public static final int orca_attach_location_normal = com.open.wola_app.R.drawable.orca_attach_location_normal;
        public static final int orca_attach_location_pressed = com.open.wola_app.R.drawable.orca_attach_location_pressed;
        public static final int orca_attach_photo_normal = com.open.wola_app.R.drawable.orca_attach_photo_normal;
        public static final int orca_attach_photo_pressed = com.open.wola_app.R.drawable.orca_attach_photo_pressed;
        public static final int orca_attachments_arrow = com.open.wola_app.R.drawable.orca_attachments_arrow;
        public static final int orca_attachments_arrow_reversed = com.open.wola_app.R.drawable.orca_attachments_arrow_reversed;
        /**
         * The orca_composer_ entries share a prefix and sort together. These include dividers,
         * popups and tab variants, with active, dark and pressed variants among them, each a
         * separate resource id.
         */
        public static final int orca_composer_divider_horizontal = com.open.wola_app.R.drawable.orca_composer_divider_horizontal;
        public static final int orca_composer_divider_vertical = com.open.wola_app.R.drawable.orca_composer_divider_vertical;
        public static final int orca_composer_popup_active_normal = com.open.wola_app.R.drawable.orca_composer_popup_active_normal;
        public static final int orca_composer_popup_active_pressed = com.open.wola_app.R.drawable.orca_composer_popup_active_pressed;
        public static final int orca_composer_popup_normal = com.open.wola_app.R.drawable.orca_composer_popup_normal;
        public static final int orca_composer_popup_pressed = com.open.wola_app.R.drawable.orca_composer_popup_pressed;
        public static final int orca_composer_tab = com.open.wola_app.R.drawable.orca_composer_tab;
        public static final int orca_composer_tab_active = com.open.wola_app.R.drawable.orca_composer_tab_active;
        public static final int orca_composer_tab_dark = com.open.wola_app.R.drawable.orca_composer_tab_dark;
        public static final int orca_composer_tab_pressed = com.open.wola_app.R.drawable.orca_composer_tab_pressed;
        public static final int orca_composer_top_divider = com.open.wola_app.R.drawable.orca_composer_top_divider;
        /**
         * The orca_emoji_backspace entries have a back part with only a normal variant and a front
         * part with both normal and pressed variants. That gives three ids, not four.
         */
        public static final int orca_emoji_backspace_back_normal = com.open.wola_app.R.drawable.orca_emoji_backspace_back_normal;
        public static final int orca_emoji_backspace_front_normal = com.open.wola_app.R.drawable.orca_emoji_backspace_front_normal;
        public static final int orca_emoji_backspace_front_pressed = com.open.wola_app.R.drawable.orca_emoji_backspace_front_pressed;
        /**
         * Five category drawables covering cars, nature, objects, people and punctuation. These
         * match the category words of tab ids 1 to 5, while emojis_tab_0_recents has no entry in
         * this set.
         */
        public static final int orca_emoji_category_cars = com.open.wola_app.R.drawable.orca_emoji_category_cars;
        public static final int orca_emoji_category_nature = com.open.wola_app.R.drawable.orca_emoji_category_nature;
        public static final int orca_emoji_category_objects = com.open.wola_app.R.drawable.orca_emoji_category_objects;
        public static final int orca_emoji_category_people = com.open.wola_app.R.drawable.orca_emoji_category_people;
        public static final int orca_emoji_category_punctuation = com.open.wola_app.R.drawable.orca_emoji_category_punctuation;
        /**
         * The orca_emoji_more entries follow the same layout as backspace: one back drawable with
         * a normal variant and a front drawable with normal and pressed variants.
         */
        public static final int orca_emoji_more_back_normal = com.open.wola_app.R.drawable.orca_emoji_more_back_normal;
        public static final int orca_emoji_more_front_normal = com.open.wola_app.R.drawable.orca_emoji_more_front_normal;
        public static final int orca_emoji_more_front_pressed = com.open.wola_app.R.drawable.orca_emoji_more_front_pressed;
        /**
         * The last drawable entry, sym_keyboard_delete_holo_dark, copied from R.drawable like the
         * rest. New drawables of this kind belong in their name-sorted place within this group.
         */
        public static final int sym_keyboard_delete_holo_dark = com.open.wola_app.R.drawable.sym_keyboard_delete_holo_dark;
	}
}
