-- Schema of the bundled database (assets/formuladeck.db), one table per model class; the build
-- runs this file and then the content scripts beside it through sqlite3.
-- Ids are TEXT, as the models map them (rows made on the device get UUIDs); the bundled rows use
-- numbers. Reference columns that the models read as numbers are INTEGER.
PRAGMA user_version = 3;

CREATE TABLE subject (id TEXT PRIMARY KEY NOT NULL, name TEXT);
CREATE TABLE super_chapter (id TEXT PRIMARY KEY NOT NULL, name TEXT, subject_id INTEGER, seq INTEGER);
CREATE TABLE chapter (id TEXT PRIMARY KEY NOT NULL, name TEXT, seq INTEGER, subject_id INTEGER,
  super_chapter_id INTEGER, icon_path TEXT);
CREATE TABLE topic (id TEXT PRIMARY KEY NOT NULL, name TEXT, subject_id INTEGER, chapter_id INTEGER,
  icon_path TEXT, parent_topic_id INTEGER, seq INTEGER);
CREATE TABLE formulas (id TEXT PRIMARY KEY NOT NULL, name TEXT, seq INTEGER, subject_id INTEGER,
  super_chapter_id INTEGER, chapter_id INTEGER, topic_id INTEGER, formula_text TEXT,
  is_marked_for_memorize INTEGER DEFAULT 0, webview_height REAL DEFAULT 0);
CREATE TABLE legends (id TEXT PRIMARY KEY NOT NULL, short_name TEXT, full_name TEXT, formula_id INTEGER);
CREATE TABLE constant_parameters (id TEXT PRIMARY KEY NOT NULL, short_name TEXT, full_name TEXT,
  value TEXT, formula_id INTEGER);
CREATE TABLE keywords (id TEXT PRIMARY KEY NOT NULL, keyword TEXT, keyword_type INTEGER,
  formula_id INTEGER, subject_id INTEGER, super_chapter_id INTEGER, chapter_id INTEGER,
  cheatsheet_id INTEGER, topic_id INTEGER);

CREATE TABLE cheatsheet (id TEXT PRIMARY KEY NOT NULL, name TEXT, num_formulas INTEGER DEFAULT 0,
  last_updated INTEGER);
CREATE TABLE cheatsheet_formula (id TEXT PRIMARY KEY NOT NULL, cheatsheet_id TEXT, formula_id TEXT);
CREATE TABLE usage_info (id TEXT PRIMARY KEY NOT NULL, usage_info_json TEXT);
CREATE TABLE skip_count (id TEXT PRIMARY KEY NOT NULL, skip_count INTEGER);

CREATE TABLE question (id TEXT PRIMARY KEY NOT NULL, question_code TEXT, question_text TEXT,
  solution_text TEXT, level INTEGER, type INTEGER, parent_id TEXT, subject_id INTEGER, answer TEXT,
  is_marked_for_revision INTEGER DEFAULT 0, protected INTEGER DEFAULT 0, formula_id TEXT);
CREATE TABLE question_choice (id TEXT PRIMARY KEY NOT NULL, question_id TEXT, seq INTEGER, text TEXT,
  match_the_following_position TEXT);
CREATE TABLE testcategory (id TEXT PRIMARY KEY NOT NULL);
CREATE TABLE testseries (id TEXT PRIMARY KEY NOT NULL);
CREATE TABLE test (id TEXT PRIMARY KEY NOT NULL, name TEXT, start_time INTEGER, end_time INTEGER,
  instructions TEXT, test_code TEXT, max_marks INTEGER, duration INTEGER, test_category_id TEXT,
  test_content_type TEXT, status INTEGER, parent_content_id INTEGER);
CREATE TABLE testseries_test (id TEXT PRIMARY KEY NOT NULL, testseries_id TEXT, test_id TEXT);
CREATE TABLE test_chapter (id TEXT PRIMARY KEY NOT NULL, test_id TEXT, chapter_id TEXT);
CREATE TABLE testsection (id TEXT PRIMARY KEY NOT NULL, name TEXT, instructions TEXT, seq INTEGER,
  max_marks INTEGER, test_id TEXT);
CREATE TABLE testsection_question (id TEXT PRIMARY KEY NOT NULL, question_id TEXT, testsection_id TEXT,
  your_answer TEXT, is_flagged INTEGER DEFAULT 0, positive_marks REAL, negative_marks REAL,
  test_question_seq TEXT);
