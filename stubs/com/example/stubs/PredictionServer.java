/*
 * Stand-in for the remote prediction server (the machine that runs modelMain.py under conda), which
 * can't be had here; test code only. An SSH server on Apache MINA SSHD at 127.0.0.1, port 38, that
 * accepts only the account that connect.properties names, serves SFTP over a virtual root in the given
 * folder, and answers "... modelMain.py '<jobId>' ..." by writing a blank <jobId>.png beside the
 * uploaded <jobId>.pdb and printing a line that names the job.
 */
package com.example.stubs;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.command.AbstractCommandSupport;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class PredictionServer implements Closeable {

    private static final Pattern MODEL_COMMAND = Pattern.compile("modelMain\\.py '([^']*)'");

    private final SshServer sshd = SshServer.setUpDefaultServer();
    private final Path dataDir;

    public PredictionServer(Path root) throws IOException {
        Properties account = new Properties();
        try (InputStream in = PredictionServer.class.getClassLoader().getResourceAsStream("connect.properties")) {
            account.load(in);
        }
        dataDir = Files.createDirectories(root.resolve("data/commonuser/demo_user/WebTest/PDBdata"));
        sshd.setHost("127.0.0.1");
        sshd.setPort(38);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((username, password, session) ->
                username.equals(account.getProperty("server.username"))
                        && password.equals(account.getProperty("server.password")));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sshd.setCommandFactory((channel, command) -> new ModelCommand(command));
        sshd.start();
    }

    //服务器上存放pdb与结果图片的目录
    public Path getDataDir() {
        return dataDir;
    }

    @Override
    public void close() throws IOException {
        sshd.stop(true);
    }

    private class ModelCommand extends AbstractCommandSupport {

        ModelCommand(String command) {
            super(command, null);
        }

        @Override
        public void run() {
            try {
                Matcher matcher = MODEL_COMMAND.matcher(getCommand());
                if (!matcher.find()) {
                    throw new IOException("unknown command: " + getCommand());
                }
                String jobId = matcher.group(1);
                if (!Files.exists(dataDir.resolve(jobId + ".pdb"))) {
                    throw new IOException("no uploaded " + jobId + ".pdb");
                }
                ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png",
                        dataDir.resolve(jobId + ".png").toFile());
                getOutputStream().write(("prediction of job " + jobId + " done\n").getBytes(StandardCharsets.UTF_8));
                getOutputStream().flush();
                onExit(0);
            } catch (IOException e) {
                try {
                    getErrorStream().write((e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
                    getErrorStream().flush();
                } catch (IOException ignored) {
                }
                onExit(1, e.getMessage());
            }
        }
    }
}
