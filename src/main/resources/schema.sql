CREATE TABLE IF NOT EXISTS record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userEmail VARCHAR(255),
    userIp VARCHAR(64),
    visitTime VARCHAR(64),
    submitData VARCHAR(1024),
    jobId VARCHAR(255),
    status INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    userEmail VARCHAR(255),
    createTime DATETIME,
    updateTime DATETIME
);

CREATE TABLE IF NOT EXISTS task (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    userId BIGINT,
    type INT,
    stage INT,
    status INT,
    createTime DATETIME,
    updateTime DATETIME
);

CREATE TABLE IF NOT EXISTS result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskId BIGINT,
    result VARCHAR(255),
    createTime DATETIME
);
