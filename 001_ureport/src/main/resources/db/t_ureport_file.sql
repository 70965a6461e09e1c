CREATE TABLE IF NOT EXISTS t_ureport_file (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    status        VARCHAR(1),
    create_by     VARCHAR(64),
    create_date   TIMESTAMP,
    update_by     VARCHAR(64),
    update_date   TIMESTAMP,
    remarks       VARCHAR(255),
    create_by_org VARCHAR(64),
    name          VARCHAR(255),
    content       CLOB,
    view_count    BIGINT,
    template_id   VARCHAR(64),
    is_template   BIGINT,
    type_id       BIGINT,
    dept_id       VARCHAR(64),
    is_publish    VARCHAR(1)
);
