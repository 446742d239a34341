CREATE TABLE IF NOT EXISTS pcs_foc_field_type (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    code VARCHAR(255),
    `group` VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS pcs_foc_field (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    code VARCHAR(255),
    sort INT,
    field_type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS pcs_foc_select_item (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    field_id VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS pcs_foc_form (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    `group` VARCHAR(64),
    defaults INT,
    scope INT,
    normal_form VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS pcs_foc_form_field (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    form_id VARCHAR(32),
    field_id VARCHAR(32),
    sort INT
);

CREATE TABLE IF NOT EXISTS pcs_foc_dm_form (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    domain_id VARCHAR(64),
    form_id VARCHAR(32),
    global_form_id VARCHAR(32)
);
