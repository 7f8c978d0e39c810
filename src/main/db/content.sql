-- The bundled content: subjects, super chapters, chapters, topics, formulas with their legends and
-- constants, and the keywords search uses (keyword_type 1 formula, 2 subject, 3 super chapter,
-- 4 chapter, 5 topic). formula_text is HTML; legends mark superscripts with ^ and subscripts with _.

INSERT INTO subject (id, name) VALUES ('1', 'Physics'), ('2', 'Chemistry'), ('3', 'Mathematics');

INSERT INTO super_chapter (id, name, subject_id, seq) VALUES
  ('1', 'Mechanics', 1, 1);

INSERT INTO chapter (id, name, seq, subject_id, super_chapter_id) VALUES
  ('1', 'Kinematics', 1, 1, 1);

INSERT INTO topic (id, name, subject_id, chapter_id, parent_topic_id, seq) VALUES
  ('1', 'Motion in a Straight Line', 1, 1, 0, 1),
  ('2', 'Projectile Motion', 1, 1, 0, 2),
  ('3', 'Circular Motion', 1, 1, 0, 3);

INSERT INTO formulas (id, name, seq, subject_id, super_chapter_id, chapter_id, topic_id, formula_text) VALUES
  ('1', 'First equation of motion', 1, 1, 1, 1, 1, '<p>v = u + at</p>'),
  ('2', 'Second equation of motion', 2, 1, 1, 1, 1, '<p>s = ut + &frac12;at<sup>2</sup></p>'),
  ('3', 'Third equation of motion', 3, 1, 1, 1, 1, '<p>v<sup>2</sup> = u<sup>2</sup> + 2as</p>'),
  ('4', 'Distance in the nth second', 4, 1, 1, 1, 1, '<p>s<sub>n</sub> = u + &frac12;a(2n &minus; 1)</p>'),
  ('5', 'Time of flight', 5, 1, 1, 1, 2, '<p>T = 2u sin&theta; / g</p>'),
  ('6', 'Maximum height', 6, 1, 1, 1, 2, '<p>H = u<sup>2</sup> sin<sup>2</sup>&theta; / 2g</p>'),
  ('7', 'Horizontal range', 7, 1, 1, 1, 2, '<p>R = u<sup>2</sup> sin 2&theta; / g</p>'),
  ('8', 'Centripetal acceleration', 8, 1, 1, 1, 3, '<p>a<sub>c</sub> = v<sup>2</sup> / r = &omega;<sup>2</sup>r</p>');

INSERT INTO legends (id, short_name, full_name, formula_id) VALUES
  ('1', 'v', 'final velocity', 1), ('2', 'u', 'initial velocity', 1), ('3', 'a', 'acceleration', 1), ('4', 't', 'time', 1),
  ('5', 's', 'displacement', 2), ('6', 'u', 'initial velocity', 2), ('7', 'a', 'acceleration', 2), ('8', 't', 'time', 2),
  ('9', 'v', 'final velocity', 3), ('10', 'u', 'initial velocity', 3), ('11', 's', 'displacement', 3),
  ('12', 's_n', 'distance covered in the nth second', 4), ('13', 'n', 'the second counted', 4),
  ('14', 'T', 'time of flight', 5), ('15', 'θ', 'angle of projection', 5),
  ('16', 'H', 'maximum height', 6), ('17', 'u', 'speed of projection', 6),
  ('18', 'R', 'horizontal range', 7), ('19', 'θ', 'angle of projection', 7),
  ('20', 'a_c', 'centripetal acceleration', 8), ('21', 'r', 'radius of the circle', 8), ('22', 'ω', 'angular speed', 8);

INSERT INTO constant_parameters (id, short_name, full_name, value, formula_id) VALUES
  ('1', 'g', 'acceleration due to gravity', '9.8 m s^(-2)', 5),
  ('2', 'g', 'acceleration due to gravity', '9.8 m s^(-2)', 6),
  ('3', 'g', 'acceleration due to gravity', '9.8 m s^(-2)', 7);
