/*
 * Implements FileService on top of the record, user, task and result tables and the PDB file kept
 * in each job record's submitData folder. fileUpload upserts a user by email. proteinAnalysis runs
 * readAcid (distinct residue names from SEQRES lines, with counts), setColor and
 * atomLocationRecord (numbers from ATOM/HETATM lines) over one shared list. getNameAndColour and
 * createNGLColorSchemeID then group that result by colour. The remaining helpers write FASTA files
 * and bash scripts and run external commands, blocking until they exit.
 */
package com.example.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.example.dao.RecordMapper;
import com.example.dao.ResultMapper;
import com.example.dao.TaskMapper;
import com.example.dao.UserMapper;
import com.example.pojo.Acid;
import com.example.pojo.Protein;
import com.example.pojo.Record;
import com.example.pojo.Result;
import com.example.pojo.Task;
import com.example.pojo.User;
import com.example.util.LinuxRunnerUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 含有所有涉及pdb文件的操作：氨基酸颜色分类，style的建立，存储等
 */
@Component
public class FileServiceImplZY implements FileService {

    @Autowired
    private RecordService recordService;

    @Autowired
    private RecordMapper recordMapper;

    @Autowired
    private TaskMapper taskMapper;

    @Autowired
    private UserMapper userMapper;

    /**
     * The same service type injected into itself; getNameAndColour and createNGLColorSchemeID call
     * proteinAnalysis through this bean rather than on this.
     */
    @Autowired
    private FileService fileService;

    /**
     * Spring injects a proxy that resolves to the request bound to the current thread, so it only
     * works while a request is being handled.
     */
    @Autowired
    private HttpServletRequest req;

    @Autowired
    private ResultMapper resultMapper;

    private final String fasta = ".fasta";

    /**
     * 文件上传
     *
     * @param record
     */
    @Override
    public String fileUpload(Record record, HttpServletRequest request) throws IOException { //返回用户id(用于前端重定向)
        // Returns the id of the user whose email matches the submitted one, inserting a new user
        // first when none matches.
        String userId = null;
        //1.根据email跟数据库匹配，查询匹配结果  存在则更新
        User user = new User();
        // Copies same-named properties from the record, so the email queried below is the record's
        // userEmail.
        BeanUtils.copyProperties(record, user);
        QueryWrapper<User> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(User::getUserEmail, user.getUserEmail());
        List<User> users = userMapper.selectList(queryWrapper);
        // With an existing email, every row carrying that email is updated from user, and the
        // first match's id is returned, so duplicate emails share one returned id.
        if (users.size() != 0) {
            UpdateWrapper<User> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().eq(User::getUserEmail, user.getUserEmail());
            user.setUpdateTime(LocalDateTime.now());
            userMapper.update(user, updateWrapper);
            return users.get(0).getId().toString();//直接返回用户id
        } else {
            //2.若用户不存在则存
            String userIP = req.getRemoteAddr();
            user.setCreateTime(LocalDateTime.now());
            // MyBatis-Plus writes the generated key back into user on insert, and getId below
            // reads that key.
            userMapper.insert(user);

            userId = user.getId().toString();
        }
        return userId;
    }

    /*
     * 创建fasta文件
     */
    private void createFastaFile(String jobResultFolder, String proteinName, String proteinSeq) {
        // Writes a two-line FASTA file: folder "/d", name "p1" and sequence "MKV" give /d/p1.fasta
        // holding ">p1" then "MKV". An existing file is overwritten, and any error is only
        // printed.
        try {
            String userResultPath = jobResultFolder + File.separator + proteinName + this.fasta;//根据路径创建文件
            BufferedWriter fos = new BufferedWriter(new FileWriter(userResultPath));
            fos.write(">" + proteinName);
            fos.newLine();
            fos.write(proteinSeq);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 执行任务命令方法
     */

    public void run(String runFolder, String shell_file_path, String cmd) {
        // Writes cmd into a bash script that first changes into runFolder, makes the script
        // executable, then runs it and blocks until it ends; errors are printed, not thrown.
        try {
            if (null == runFolder) {
                runFolder = ".";
            }

            FileWriter shellFw = new FileWriter(shell_file_path);
            shellFw.write("#!/bin/bash\n");
            shellFw.write("\n");
            shellFw.write("cd " + runFolder + "\n");
            shellFw.write(cmd + "\n");
            shellFw.close();

            //将构建的脚本设置读写可执行权限
            chmodFileRun(shell_file_path);

            //shell脚本执行命令
            run(shell_file_path);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands chmod -R 777 on the given path to run(String), which returns only after chmod exits.
     */
    private void chmodFileRun(String folderPath) {
        String permission = "777";
        String cmd = "chmod -R " + permission + " " + folderPath;
        run(cmd);
    }

    /**
     * 运行命令，另起线程读取输出和错误流
     */
    public void run(String cmd) {
        try {
            // Runtime.exec(String) splits cmd on whitespace and starts it without a shell, so
            // quoting, pipes and cd are not interpreted here; they only work inside the script
            // written by the three-argument run.
            Process process = Runtime.getRuntime().exec(cmd);
            // Both streams are drained on their own threads so the child cannot stall on a full
            // output pipe while waitFor blocks.
            LinuxRunnerUtil errorGobbler = new LinuxRunnerUtil(process.getErrorStream(), "Error");
            LinuxRunnerUtil outputGobbler = new LinuxRunnerUtil(process.getInputStream(), "Output");

            errorGobbler.start();
            outputGobbler.start();
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断氨基酸是否已在acidList中(List没有去重功能)，存在则计数加一
     */

    public Boolean acidExist(ArrayList<Acid> acidList, String acidName) {
        // Linear scan by name: on the first match it increments that Acid's count as a side effect
        // and returns true, so callers add a new Acid only when this returns false.
        for (Acid X : acidList) {
            if (X.getName().equals(acidName)) {
                X.setCount(X.getCount() + 1);
                return true;
            }
        }
        return false;
    }

    /**
     * 读取pdb文件，建立相应原子名和相应类
     */
    @Override
    public ArrayList<Acid> readAcid(String jobid) {
        // Finds the job's folder through its record; the file is <submitData>/<jobid>.pdb, so
        // "/d/u1" and "42" give /d/u1/42.pdb. A missing record throws NullPointerException here.
        Record record = recordService.queryRecordByJobId(jobid);//访问数据库，在数据库中找到任务
        String filepath = record.getSubmitData();
        String pdbfilepath = filepath + File.separator + jobid + ".pdb";
        File file = new File(pdbfilepath);

        BufferedReader reader = null;
        String tempString = null;
        Boolean alreadyExist = false;
        ArrayList<Acid> acidList = new ArrayList<>();
        int length = 0;
        try {
            reader = new BufferedReader(new FileReader(file));
            while ((tempString = reader.readLine()) != null) {
                int a = tempString.indexOf("SEQRES");//是否为SEQRES行
                // Only lines that begin with SEQRES count; lines containing it further along are
                // skipped.
                if (a == 0) {
                    String words1[] = tempString.split("\\s+");
                    length = words1.length;
                    // In a PDB SEQRES line the first four tokens are the record name, serial
                    // number, chain ID and residue count, so names start at index 4. "SEQRES 1 A 3
                    // GLY ILE GLY" adds GLY and ILE and bumps GLY's count once.
                    for (int i = 4; i < length; i++) {
                        alreadyExist = acidExist(acidList, words1[i]);
                        if (!alreadyExist) {
                            acidList.add(new Acid(words1[i]));
                        }

                    }

                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Residues keep first-appearance order; if the file cannot be opened or read, the list
        // holds whatever was parsed so far, possibly nothing.
        return acidList;
    }


    /**
     * 读取pdb文件，将原子序号记录到对应的氨基酸中
     */
    public void atomLocationRecord(File file, ArrayList<Acid> acidList) {
        // For each ATOM or HETATM line, adds the number at token index 5 to the atomAddress list
        // of the Acid whose name equals token 3; names not already in acidList are ignored.
        BufferedReader reader = null;
        String tempString = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            while ((tempString = reader.readLine()) != null) {
                int a = tempString.indexOf("ATOM");
                int b = tempString.indexOf("HETATM");
                if (a == 0 || b == 0) {   //ATOM或HETATM行
                    String[] words = tempString.split("\\s+");
                    String[] words1 = new String[words.length];
                    // A 12-token line is used as is: "ATOM 1 N GLY A 1 x y z occ b N" gives GLY at
                    // index 3 and 1 at index 5.
                    if (words.length == 12) {
                        words1 = words;
                    } else {
                        // Otherwise words1 starts as an array of nulls and is filled only by the
                        // branches below; when neither applies, words1[3] stays null, no Acid
                        // matches and the line is skipped.
                        if (words[4].length() == 1) {
                            words1 = words.clone();
                        }
                        // A one-character token 3 means the residue name is joined to token 2 and
                        // is cut from its characters 4 to 6. For example,
                        // ["ATOM","7","HG21VAL","A","5",...] gives VAL, A and 5. Token 2 must then
                        // be at least 7 characters long.
                        if (words[3].length() == 1) {
                            words1[3] = words[2].substring(4, 7);//注意读取方式为左闭右开，即words[3] = words[2][4,5,6]
                            words1[4] = words[3];
                            words1[5] = words[4];
                        }
                    }
                    for (Acid X : acidList) {
                        if (X.getName().equals(words1[3])) {
                            // The list is created on the first hit; Integer.parseInt throws
                            // NumberFormatException on a non-numeric token, which the IOException
                            // catches below do not handle.
                            if (X.getAtomAddress() == null) {
                                ArrayList<Integer> tempList = new ArrayList<>();
                                tempList.add(Integer.parseInt(words1[5]));
                                X.setAtomAddress(tempList);
                            } else {
                                ArrayList<Integer> tempList = X.getAtomAddress();
                                tempList.add(Integer.parseInt(words1[5]));
                                X.setAtomAddress(tempList);
                            }
                            // Stops at the first Acid with that name; readAcid keeps names
                            // distinct, so there is at most one.
                            break;
                        }
                    }

                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public File createFile(String jobid) {
        // Resolves the same <submitData>/<jobid>.pdb path as readAcid without checking that the
        // file exists.
        Record record = recordService.queryRecordByJobId(jobid);
        String filepath = record.getSubmitData();
        filepath = filepath + File.separator + jobid + ".pdb";
        File file = new File(filepath);
        return file;
    }

    @Override
    public Result checkResult(String userId, Task task) {
        // Stage 2 is the only stage that queries the result table; every other stage gets a Result
        // from the no-argument constructor.
        if (task.getStage() != 2) {
            return new Result();
        } else {
            QueryWrapper<Result> resultQueryWrapper = new QueryWrapper<>();
            //查询该任务下的结果
            resultQueryWrapper.lambda().eq(Result::getTaskId, task.getId());
            // selectOne returns null when no row has this task id and throws when several do.
            return resultMapper.selectOne(resultQueryWrapper);

        }
    }


    @Override
    public Protein proteinAnalysis(String jobId) {
        // readAcid builds the residue list and setColor colours it. atomLocationRecord then fills
        // numbers into those same Acid objects, so protein sees them even though setAcid ran
        // first.
        Record record = recordService.queryRecordByJobId(jobId);//访问数据库，在数据库中找到任务
        String filepath = record.getSubmitData();
        String pdbfilepath = filepath + File.separator + jobId + ".pdb";
        File proteinFile = new File(pdbfilepath);

        Protein protein = new Protein();
        protein.setJobId(jobId);

        ArrayList<Acid> acidList = readAcid(jobId);
        setColor(acidList);
        protein.setAcid(acidList);

        atomLocationRecord(proteinFile, acidList);
        return protein;
    }

    //设定颜色，按氨基酸类型为具体颜色
    public void setColor(ArrayList<Acid> acidList) {
        // Each of the 20 listed three-letter codes gets its own colour and any other name gets
        // grey, so within one protein a colour maps back to a single residue type except for grey.
        for (Acid X : acidList) {
            switch (X.getName()) {
                case "MET":
                    X.setColor("red");
                    break;
                case "GLU":
                    X.setColor("maroon");
                    break;
                case "ARG":
                    X.setColor("olive");
                    break;
                case "ALA":
                    X.setColor("navy");
                    break;
                case "SER":
                    X.setColor("purple");
                    break;
                case "LEU":
                    X.setColor("yellow");
                    break;
                case "ILE":
                    X.setColor("blue");
                    break;
                case "GLN":
                    X.setColor("fuchsia");
                    break;
                case "LYS":
                    X.setColor("aqua");
                    break;
                case "GLY":
                    X.setColor("tan");
                    break;
                case "VAL":
                    X.setColor("sienna");
                    break;
                case "PRO":
                    X.setColor("blueviolet");
                    break;
                case "PHE":
                    X.setColor("brown");
                    break;
                case "TYR":
                    X.setColor("coral");
                    break;
                case "TRP":
                    X.setColor("skyblue");
                    break;
                case "ASN":
                    X.setColor("chocolate");
                    break;
                case "THR":
                    X.setColor("hotpink");
                    break;
                case "CYS":
                    X.setColor("indigo");
                    break;
                case "ASP":
                    X.setColor("yellowgreen");
                    break;
                case "HIS":
                    X.setColor("moccasin");
                    break;
                default:
                    X.setColor("grey");
                    break;
            }
        }
    }

    @Override
    public Map<String, Integer> getNameAndColour(String jobid) {
        // Goes through the fileService bean, so the whole PDB parse runs again on every call.
        Protein protein = fileService.proteinAnalysis(jobid);
        Map<String, Integer> map1 = new HashMap<>();
        Map<String, Integer> map2 = new HashMap<>();
        int i = 0;
        for (Acid X : protein.getAcid()) {
            // i is still 0 in this loop; map1 only collects the distinct colours.
            map1.put(X.getColor(), i);
        }
        for (String key : map1.keySet()) {
            // Numbers the distinct colours 0..n-1 in HashMap iteration order, which is not
            // defined; red, navy, red gives two keys numbered 0 and 1 in either order.
            map2.put(key, i);
            i++;
        }
        return map2;

    }

    /**
     * Turns each colour's number list into [colour, "1 or2 or3"]: the loop builds "1 or2 or3 or"
     * and the last three characters are cut. An empty list leaves text empty, and the substring
     * throws.
     */
    public ArrayList<ArrayList<String>> createNGLColorSchemeID1(Map<String, ArrayList<Integer>> map, String name) {//通过js语句实现相同类型氨基酸着色
        //1.转map换成arraylist
        ArrayList<ArrayList<String>> colorSelections = new ArrayList<>();
        for (String key : map.keySet()) {
            ArrayList<String> colorSelection = new ArrayList<>();
            colorSelection.add(key);
            String text = "";
            for (Integer i : map.get(key)) {
                text += (i + " or");
            }
            text = text.substring(0, text.length() - 3);
            colorSelection.add(text);
            colorSelections.add(colorSelection);
        }
        return colorSelections;
    }

    @Override
    public String createNGLColorSchemeID(String jobid) {//通过ngl内置的着色语句实现着色
        String schemeID = "";
        Protein protein = fileService.proteinAnalysis(jobid);
        Map<String, ArrayList<Integer>> map = new HashMap<>();
        for (Acid X : protein.getAcid()) {
            // Merges the numbers of all residues sharing a colour; an Acid whose atomAddress was
            // never set makes addAll throw NullPointerException.
            map.computeIfAbsent(X.getColor(), k -> new ArrayList<>()).addAll(X.getAtomAddress());
        }
        for (String key : map.keySet()) { //以"颜色,, 1 or 2,,,"这种格式输出，从而使前端脚本可以做相应分割工作
            schemeID = schemeID + key + ",,";
            for (Integer i : map.get(key)) {
                schemeID = schemeID + " " + i + " or";
            }
            // Strips the trailing " or" before adding the separator, so {red:[1,2], navy:[5]} ends
            // as "red,, 1 or 2,,,navy,, 5" after the final cut, with colours in HashMap key order.
            schemeID = schemeID.substring(0, schemeID.length() - 3) + ",,,";
        }
        // Removes the last ",,,"; with no residues the string is empty and this substring throws
        // StringIndexOutOfBoundsException.
        schemeID = schemeID.substring(0, schemeID.length() - 3);
        return schemeID;
    }

}
