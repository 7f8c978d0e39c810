-- Practice questions on the Kinematics formulas (chapter 1), tied to a formula by formula_id.
-- answer is the 1-based number of the right choice in seq order; level is DifficultyLevelEnum's
-- ordinal (1 medium, 2 easy); type 1 is a single-choice question; g = 9.8 m/s^2.

INSERT INTO question (id, question_code, question_text, solution_text, level, type, subject_id, answer, formula_id) VALUES
  ('1', 'KIN-01', 'A car starts from rest and accelerates uniformly at 2 m/s<sup>2</sup> for 5 s. What is its final velocity?', 'v = u + at = 0 + 2 &times; 5 = 10 m/s', 2, 1, 1, '2', '1'),
  ('2', 'KIN-02', 'A ball moving at 20 m/s slows down uniformly at 4 m/s<sup>2</sup>. How long does it take to stop?', '0 = 20 &minus; 4t, so t = 5 s', 2, 1, 1, '3', '1'),
  ('3', 'KIN-03', 'A train speeds up uniformly from 10 m/s to 30 m/s in 4 s. What is its acceleration?', 'a = (v &minus; u) / t = (30 &minus; 10) / 4 = 5 m/s<sup>2</sup>', 2, 1, 1, '1', '1'),
  ('4', 'KIN-04', 'A body starts from rest with an acceleration of 4 m/s<sup>2</sup>. How far does it go in 3 s?', 's = &frac12; &times; 4 &times; 3<sup>2</sup> = 18 m', 2, 1, 1, '4', '2'),
  ('5', 'KIN-05', 'A car moving at 10 m/s accelerates at 2 m/s<sup>2</sup> for 5 s. How far does it travel in that time?', 's = 10 &times; 5 + &frac12; &times; 2 &times; 5<sup>2</sup> = 75 m', 1, 1, 1, '2', '2'),
  ('6', 'KIN-06', 'A car moving at 20 m/s brakes with a retardation of 5 m/s<sup>2</sup>. What is its stopping distance?', '0 = 20<sup>2</sup> &minus; 2 &times; 5 &times; s, so s = 40 m', 2, 1, 1, '1', '3'),
  ('7', 'KIN-07', 'An object starts from rest and accelerates at 2 m/s<sup>2</sup> over 25 m. What is its final speed?', 'v<sup>2</sup> = 0 + 2 &times; 2 &times; 25 = 100, so v = 10 m/s', 2, 1, 1, '3', '3'),
  ('8', 'KIN-08', 'A body starts from rest with an acceleration of 4 m/s<sup>2</sup>. How far does it go in the 3rd second?', 's<sub>3</sub> = 0 + &frac12; &times; 4 &times; (2 &times; 3 &minus; 1) = 10 m', 1, 1, 1, '2', '4'),
  ('9', 'KIN-09', 'A body with an initial velocity of 5 m/s accelerates at 2 m/s<sup>2</sup>. How far does it go in the 4th second?', 's<sub>4</sub> = 5 + &frac12; &times; 2 &times; (2 &times; 4 &minus; 1) = 12 m', 1, 1, 1, '4', '4'),
  ('10', 'KIN-10', 'A ball is projected at 19.6 m/s at 30&deg; to the horizontal. What is its time of flight?', 'T = 2 &times; 19.6 &times; sin 30&deg; / 9.8 = 2 s', 2, 1, 1, '1', '5'),
  ('11', 'KIN-11', 'A stone is thrown at 49 m/s at 30&deg; to the horizontal. How long is it in the air?', 'T = 2 &times; 49 &times; 0.5 / 9.8 = 5 s', 2, 1, 1, '3', '5'),
  ('12', 'KIN-12', 'A ball is projected at 28 m/s at 30&deg; to the horizontal. What maximum height does it reach?', 'H = 28<sup>2</sup> &times; (0.5)<sup>2</sup> / (2 &times; 9.8) = 10 m', 1, 1, 1, '2', '6'),
  ('13', 'KIN-13', 'The speed of projection is doubled at the same angle. The maximum height becomes', 'H is proportional to u<sup>2</sup>, so it becomes 2<sup>2</sup> = 4 times', 2, 1, 1, '3', '6'),
  ('14', 'KIN-14', 'A ball is projected at 14 m/s at 45&deg; to the horizontal. What is its horizontal range?', 'R = 14<sup>2</sup> &times; sin 90&deg; / 9.8 = 20 m', 2, 1, 1, '3', '7'),
  ('15', 'KIN-15', 'At the same speed, a projectile thrown at 15&deg; has the same range as one thrown at', 'sin 2&theta; is the same for &theta; and 90&deg; &minus; &theta;, so 75&deg;', 1, 1, 1, '4', '7'),
  ('16', 'KIN-16', 'A car goes round a circle of radius 50 m at 10 m/s. What is its centripetal acceleration?', 'a = v<sup>2</sup> / r = 100 / 50 = 2 m/s<sup>2</sup>', 2, 1, 1, '3', '8'),
  ('17', 'KIN-17', 'A particle moves in a circle of radius 0.5 m at 4 rad/s. What is its centripetal acceleration?', 'a = &omega;<sup>2</sup>r = 16 &times; 0.5 = 8 m/s<sup>2</sup>', 2, 1, 1, '1', '8');

INSERT INTO question_choice (id, question_id, seq, text) VALUES
  ('1', '1', 1, '5 m/s'), ('2', '1', 2, '10 m/s'), ('3', '1', 3, '20 m/s'), ('4', '1', 4, '25 m/s'),
  ('5', '2', 1, '80 s'), ('6', '2', 2, '16 s'), ('7', '2', 3, '5 s'), ('8', '2', 4, '4 s'),
  ('9', '3', 1, '5 m/s<sup>2</sup>'), ('10', '3', 2, '2.5 m/s<sup>2</sup>'), ('11', '3', 3, '10 m/s<sup>2</sup>'), ('12', '3', 4, '7.5 m/s<sup>2</sup>'),
  ('13', '4', 1, '6 m'), ('14', '4', 2, '12 m'), ('15', '4', 3, '36 m'), ('16', '4', 4, '18 m'),
  ('17', '5', 1, '50 m'), ('18', '5', 2, '75 m'), ('19', '5', 3, '100 m'), ('20', '5', 4, '125 m'),
  ('21', '6', 1, '40 m'), ('22', '6', 2, '20 m'), ('23', '6', 3, '80 m'), ('24', '6', 4, '4 m'),
  ('25', '7', 1, '5 m/s'), ('26', '7', 2, '7.1 m/s'), ('27', '7', 3, '10 m/s'), ('28', '7', 4, '50 m/s'),
  ('29', '8', 1, '6 m'), ('30', '8', 2, '10 m'), ('31', '8', 3, '18 m'), ('32', '8', 4, '8 m'),
  ('33', '9', 1, '24 m'), ('34', '9', 2, '13 m'), ('35', '9', 3, '9 m'), ('36', '9', 4, '12 m'),
  ('37', '10', 1, '2 s'), ('38', '10', 2, '1 s'), ('39', '10', 3, '4 s'), ('40', '10', 4, '3.46 s'),
  ('41', '11', 1, '10 s'), ('42', '11', 2, '8.66 s'), ('43', '11', 3, '5 s'), ('44', '11', 4, '2.5 s'),
  ('45', '12', 1, '5 m'), ('46', '12', 2, '10 m'), ('47', '12', 3, '20 m'), ('48', '12', 4, '40 m'),
  ('49', '13', 1, 'the same'), ('50', '13', 2, 'twice as much'), ('51', '13', 3, 'four times as much'), ('52', '13', 4, 'half as much'),
  ('53', '14', 1, '10 m'), ('54', '14', 2, '14 m'), ('55', '14', 3, '20 m'), ('56', '14', 4, '40 m'),
  ('57', '15', 1, '30&deg;'), ('58', '15', 2, '45&deg;'), ('59', '15', 3, '60&deg;'), ('60', '15', 4, '75&deg;'),
  ('61', '16', 1, '5 m/s<sup>2</sup>'), ('62', '16', 2, '0.2 m/s<sup>2</sup>'), ('63', '16', 3, '2 m/s<sup>2</sup>'), ('64', '16', 4, '20 m/s<sup>2</sup>'),
  ('65', '17', 1, '8 m/s<sup>2</sup>'), ('66', '17', 2, '2 m/s<sup>2</sup>'), ('67', '17', 3, '16 m/s<sup>2</sup>'), ('68', '17', 4, '32 m/s<sup>2</sup>');
